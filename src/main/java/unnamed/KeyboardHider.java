/*
 * Hides the soft keyboard of an activity's focused view. With no focused view or no input method
 * service it does nothing, unlike KeyboardUtils.hide(Activity), which falls back to the root view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard of a screen once a field is complete.
 */
public final class KeyboardHider {

    private KeyboardHider() {
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
