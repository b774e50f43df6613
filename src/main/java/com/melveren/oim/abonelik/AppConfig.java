/*
 * Lets subscription screens mark their menu entry without holding the activity; nothing happens
 * when no MenuActivity is on display.
 */
package com.melveren.oim.abonelik;

import com.melveren.oim.MenuActivity;

/**
 * The subscription screens' settings for the menu they are shown in.
 */
final class AppConfig {

    private AppConfig() {
    }

    /** Marks the menu entry of the screen shown. */
    static void apply(int screen) {
        // Null when no menu is alive, for example after its onDestroy.
        MenuActivity menu = MenuActivity.getCurrent();
        if (menu != null) {
            menu.onSelection(screen);
        }
    }
}
