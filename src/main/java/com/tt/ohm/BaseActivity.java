/*
 * Adds to the mobile-line base activity one LoginStore shared under several field names, plus thin
 * wrappers that forward to inherited helpers (action bar, back stack, keyboard) or to
 * MenuTabFragmentActivity.
 */
package com.tt.ohm;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tt.ohm.menu.MenuTabFragmentActivity;

/**
 * Base of the home-phone screens: the mobile-line base activity plus the home-phone login settings,
 * the custom action bar and menu navigation.
 */
public abstract class BaseActivity extends com.zenmefen.oim.BaseActivity {

    /** The home-phone login settings; the screens reach the same store under the names below. */
    public final LoginStore preferences = new LoginStore(this);
    /**
     * All six names point at the one LoginStore instance, so a write through any name is seen
     * through all the others.
     */
    public final LoginStore credentialStore = preferences;
    public final LoginStore loginPreferences = preferences;
    public final LoginStore loginInfo = preferences;
    public final LoginStore session = preferences;
    public final LoginStore userSession = preferences;

    /** The custom view of the action bar, or null when the screen has none. */
    public View getActionBarView() {
        return getCustomActionBarView();
    }

    /** True only on the main menu page. */
    public boolean isMenuPage() {
        // A main menu screen overrides this; isMainMenu forwards here, so overriding this one
        // method covers both checks.
        return false;
    }

    public boolean isMainMenu() {
        return isMenuPage();
    }

    /** Opens a menu item's screen by its tag id. */
    public void openMenuItem(String serviceName) {
        // The tag id and this activity go to MenuTabFragmentActivity.start, which opens the item's
        // screen.
        MenuTabFragmentActivity.start(this, serviceName);
    }

    /** Shows the action bar with a back button and the given title. */
    public void showBackActionBar(String title) {
        setActionBarTitle(title);
    }

    public void clearBackStack() {
        popAllBackStack();
    }

    public void openUrl(String url) {
        // Uri.parse does not validate the text; if no installed app handles the view intent,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void hideSoftKeyboard() {
        hideKeyboard();
    }
}
