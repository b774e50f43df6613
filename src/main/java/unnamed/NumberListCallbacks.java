/*
 * Implemented by the list; rows call onAddNumber with a number and onRefresh to have the list
 * loaded again.
 */
package unnamed;

/** What the rows of a call blocking list ask of the list: a number's removal, a new load. */
public interface NumberListCallbacks {

    /** The row's number is taken out of the list. */
    void onAddNumber(String number);

    void onRefresh();
}
