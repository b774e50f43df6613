/*
 * Rebuilds the stored menu tabs from MenuItemRepository, and filters its items for the search
 * screen.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the home-phone menu: fills the menu tab store from the menu table, and lists the menu items
 * the search screen offers.
 */
public final class HomePhoneMenuLoader {

    private HomePhoneMenuLoader() {
    }

    /** Opens the menu tab store and loads the menu page's tabs into it. */
    public static synchronized void loadMenuTabs(Context context) {
        // The class lock keeps this creation and the rebuild below to one caller at a time.
        if (MenuTabStore.database == null) {
            MenuTabStore.database = new MenuTabStore.Database();
        }
        MenuTabStore.MenuTabDao dao = MenuTabStore.database.menuTabDao();
        // Clearing before the insert leaves the table holding exactly the current tabs, with no
        // copies left from an earlier load.
        dao.deleteAll();
        List<MenuTab> tabs = new ArrayList<>();
        for (MenuItemInfo item : MenuItemRepository.getTabs()) {
            tabs.add(new MenuTab(item.getTagId(), item.getName(), item.getScreenName(), item.getIconResId()));
        }
        dao.insertAll(tabs);
    }

    /** The menu items the search screen lists: every item that opens a screen. */
    public static List<MenuItemInfo> getSearchMenuItems() {
        List<MenuItemInfo> items = new ArrayList<>();
        for (MenuItemInfo item : MenuItemRepository.getAll()) {
            // Items that have tabs are left out, and the rest keep MenuItemRepository's order.
            if (!item.hasTabs()) {
                items.add(item);
            }
        }
        return items;
    }
}
