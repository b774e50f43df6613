/*
 * Forwards a screen number to the menu activity currently shown, and does nothing when there is
 * none.
 */
package com.melveren.oim.bizeulasin;

import com.melveren.oim.MenuActivity;

/**
 * Marks the contact screens' menu entry in the home-internet menu on display.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void setPageId(int screen) {
        MenuActivity menu = MenuActivity.getCurrent();
        if (menu != null) {
            menu.onSelection(screen);
        }
    }
}
