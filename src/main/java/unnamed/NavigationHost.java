/*
 * Reduces many call names to four host methods. Every default that takes a view id and arguments
 * forwards to navigateTo, and every default that takes one int forwards to onSelection. The title
 * defaults end in setTitle, which does nothing unless a host overrides it, and onBackPressed
 * reports completion as true. A host therefore implements navigateTo, onMessage, onCompleted and
 * onSelection and gets every other name from them.
 */
package unnamed;

import android.os.Bundle;

/**
 * Host activity of the home-internet screens. Fragments ask it to show a screen by its numeric id
 * (MainActivity: the login screens 0..7; MenuActivity: the menu screens) and report back to it.
 */
public interface NavigationHost {

    /** Shows the screen with the given id, handing it the arguments (may be null). */
    void navigateTo(int view, Bundle args);

    /**
     * Passes a message from the shown screen to the host; what is done with it is up to the host.
     */
    void onMessage(String message);

    /**
     * Reports whether the shown screen finished; onBackPressed sends true here.
     */
    void onCompleted(boolean completed);

    /** Tells the host which menu entry belongs to the screen now shown. */
    void onSelection(int selection);

    /**
     * Each alias behaves exactly like its target, so overriding the target changes every alias,
     * while overriding an alias changes only that name.
     */
    default void navigate(int view, Bundle args) {
        navigateTo(view, args);
    }

    default void showScreen(int view, Bundle args) {
        navigateTo(view, args);
    }

    default void setCurrentScreen(int screen) {
        onSelection(screen);
    }

    default void selectMenuItem(int item) {
        onSelection(item);
    }

    // The same calls under the names the older home-internet screens use.

    default void showPage(int view, Bundle args) {
        navigateTo(view, args);
    }

    default void openScreen(int view, Bundle args) {
        navigateTo(view, args);
    }

    /**
     * Shares its name with the one-int logEvent below; Java picks by arguments, so this one
     * navigates and that one selects.
     */
    default void logEvent(int view, Bundle args) {
        navigateTo(view, args);
    }

    default void openPage(int view, Bundle args) {
        navigateTo(view, args);
    }

    default void setSelection(int selection) {
        onSelection(selection);
    }

    default void selectMenu(int selection) {
        onSelection(selection);
    }

    default void setSelectedMenu(int selection) {
        onSelection(selection);
    }

    default void setSelectedItem(int selection) {
        onSelection(selection);
    }

    default void setCurrentDestination(int selection) {
        onSelection(selection);
    }

    default void setPageId(int selection) {
        onSelection(selection);
    }

    default void setScreen(int selection) {
        onSelection(selection);
    }

    /**
     * logScreen and trackPage, like the other one-int names, only set the selection; nothing is
     * logged here.
     */
    default void logScreen(int selection) {
        onSelection(selection);
    }

    default void setCurrentPage(int selection) {
        onSelection(selection);
    }

    default void setSection(int selection) {
        onSelection(selection);
    }

    default void trackPage(int selection) {
        onSelection(selection);
    }

    /** Shows the title of the screen now shown; hosts without a title bar ignore it. */
    default void setTitle(String title) {
    }

    default void showTitle(String title) {
        setTitle(title);
    }

    default void setScreenName(String title) {
        setTitle(title);
    }

    /** The screen now shown is done: the host goes back one screen. */
    default void onBackPressed() {
        onCompleted(true);
    }

    // More names of the same calls (user menu, technical support and secure internet screens).

    default void setActiveScreen(int selection) {
        onSelection(selection);
    }

    default void onMenuSelected(int selection) {
        onSelection(selection);
    }

    default void setSelectedPage(int selection) {
        onSelection(selection);
    }

    /**
     * With one int, logEvent selects a menu entry instead of navigating.
     */
    default void logEvent(int selection) {
        onSelection(selection);
    }

    /** Whether the menu shows a selection; hosts without a menu ignore it. */
    default void setMenuActive(boolean active) {
    }

    default void applyMode(int selection) {
        onSelection(selection);
    }
}
