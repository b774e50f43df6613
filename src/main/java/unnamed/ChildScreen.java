/*
 * Holds only the menu item number for the tab to open, fixed when the object is built.
 */
package unnamed;

/**
 * A screen opened inside a deep link's tab, by its menu page item.
 */
public class ChildScreen {

    private final int menuItem;

    public ChildScreen(int menuItem) {
        this.menuItem = menuItem;
    }

    public int getMenuItem() {
        return menuItem;
    }
}
