/*
 * An immutable holder for one menu page item number, set once and read through getMenuItem.
 */
package unnamed;

/**
 * A home-phone screen a deep link resolves to: the menu page item (MenuPageActivity.MENU_ITEM_*)
 * whose tab is selected.
 */
public class MenuPageScreen {

    private final int menuItem;

    public MenuPageScreen(int menuItem) {
        this.menuItem = menuItem;
    }

    /** The menu page item. */
    public int getMenuItem() {
        return menuItem;
    }
}
