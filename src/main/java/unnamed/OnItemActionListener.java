/*
 * Callbacks for a row tap, with its grouping flag, and for a link to open.
 */
package unnamed;

/**
 * Taps in the subscription choice list.
 */
public interface OnItemActionListener {

    void onItemClick(int position, boolean requiredGroupingEnabled);

    void onNavigate(String link);
}
