package unnamed;

/**
 * A home-phone screen a deep link resolves to: the menu page item (MenuPageActivity.MENU_ITEM_*)
 * whose tab is selected.
 */
public class ViewKt$postDelayed$runnable$1 {

    private final int menuItem;

    public ViewKt$postDelayed$runnable$1(int menuItem) {
        this.menuItem = menuItem;
    }

    /** The menu page item. */
    public int getMenuItem() {
        return menuItem;
    }
}
