/*
 * Callbacks that a tab page implements: one for a pull to refresh and one for its tab becoming
 * selected.
 */
package unnamed;

/**
 * A tab page that loads its content when its tab is selected, and again on a pull to refresh.
 */
public interface TabContentListener {

    void onRefresh();

    void onTabSelected();
}
