/*
 * Static holder for a tab database whose DAO keeps tabs in a synchronized in-memory list, with
 * findTab scanning a snapshot of that list. Until the public database field is assigned, findTab
 * returns null for every id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home-phone menu tab store. Its database is opened (and filled from the menu table) by
 * HomePhoneMenuLoader.loadMenuTabs before the menu page reads it.
 */
public final class MenuTabStore {

    /**
     * Public and mutable; while it is null, findTab acts as if the store were empty.
     */
    public static Database database;

    private MenuTabStore() {
    }

    /** The tab with the given id, or null. */
    public static MenuTab findTab(String tabId) {
        if (database == null) {
            return null;
        }
        // Iterates the copy returned by queryAll, so concurrent insertAll or deleteAll calls can't
        // disturb the scan; when ids repeat, the first matching tab wins, and a null argument
        // matches nothing.
        for (MenuTab tab : database.menuTabDao().queryAll()) {
            if (tab.getTabId().equals(tabId)) {
                return tab;
            }
        }
        return null;
    }

    /** The tabs of the menu page, in display order. */
    public static class Database {

        private final MenuTabDao dao = new MenuTabDao();

        public MenuTabDao menuTabDao() {
            return dao;
        }
    }

    public static class MenuTabDao {

        private final List<MenuTab> tabs = new ArrayList<>();

        public synchronized List<MenuTab> queryAll() {
            // A read-only snapshot: later inserts or deletes don't show up in a list already
            // returned.
            return Collections.unmodifiableList(new ArrayList<>(tabs));
        }

        public synchronized void insertAll(List<MenuTab> entities) {
            // Appends without checking for duplicate ids; to replace the contents, deleteAll has
            // to run first.
            tabs.addAll(entities);
        }

        public synchronized void deleteAll() {
            tabs.clear();
        }
    }
}
