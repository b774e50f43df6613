package unnamed;

import android.os.Bundle;

/**
 * Host activity of the home-internet screens. Fragments ask it to show a screen by its numeric id
 * (MainActivity: the login screens 0..7; MenuActivity: the menu screens) and report back to it.
 */
public interface NavigationHost {

    /** Shows the screen with the given id, handing it the arguments (may be null). */
    void navigateTo(int view, Bundle args);

    void onMessage(String message);

    void onCompleted(boolean completed);

    /** Tells the host which menu entry belongs to the screen now shown. */
    void onSelection(int selection);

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
}
