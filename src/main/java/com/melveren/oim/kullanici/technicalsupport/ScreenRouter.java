/*
 * Forwards screen opens and screen marks to whichever menu activity MenuActivity.getCurrent()
 * reports, so callers need no reference to it; both calls are dropped when no menu is on display.
 */
package com.melveren.oim.kullanici.technicalsupport;

import android.os.Bundle;

import com.melveren.oim.MenuActivity;

/**
 * Opens and marks the technical support screens in the home-internet menu on display.
 */
public final class ScreenRouter {

    private ScreenRouter() {
    }

    /** Opens the screen with this id in the menu on display (none: nothing happens). */
    public static void navigate(int screen, Bundle args) {
        MenuActivity menu = MenuActivity.getCurrent();
        if (menu != null) {
            menu.navigateTo(screen, args);
        }
    }

    /** Marks the screen with this id as the one shown. */
    public static void trackScreen(int screen) {
        MenuActivity menu = MenuActivity.getCurrent();
        // With no menu on display the mark is dropped, the same way navigate drops an open.
        if (menu != null) {
            menu.onSelection(screen);
        }
    }
}
