/*
 * Holds one immutable row: a number, an action index and the label array that the index points
 * into. BlankItemAdapter shows actionLabels[action] as the row's action text.
 */
package unnamed;

/**
 * A line of the FAB screen: its number and its action (an index into the action labels).
 */
public class BlankItem {

    final String number;
    final int action;
    final String[] actionLabels;

    public BlankItem(String number, int action, String[] actionLabels) {
        this.number = number;
        this.action = action;
        this.actionLabels = actionLabels;
    }
}
