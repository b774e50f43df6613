/*
 * Answers false when no MenuActivity is alive; otherwise asks the session store of the live menu
 * whether the subscription has an Alo package.
 */
package com.melveren.oim.abonelik.subscriberandpackage;

import com.melveren.oim.MenuActivity;

import unnamed.SessionStore;

/**
 * Whether the subscription in use is connected with a home-phone (Alo) package, which the package lists
 * take into account.
 */
final class Connectivity {

    private Connectivity() {
    }

    static boolean isConnected() {
        MenuActivity menu = MenuActivity.getCurrent();
        // The && stops evaluation first, so SessionStore.get never receives a null menu.
        return menu != null && SessionStore.get(menu).hasAloPackage();
    }
}
