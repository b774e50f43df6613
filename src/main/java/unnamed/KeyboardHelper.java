/*
 * Forwards each keyboard call to KeyboardUtils. hide(View) and hideKeyboard(View) do the same
 * thing, and hide(Activity) falls back to the window's root view when nothing has focus.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The keyboard helpers under the names the login screens use; see {@link KeyboardUtils}.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    public static void hide(View view) {
        KeyboardUtils.hide(view);
    }

    public static void hide(Activity activity) {
        KeyboardUtils.hide(activity);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hide(view);
    }

    public static void showKeyboard(View view) {
        KeyboardUtils.show(view);
    }
}
