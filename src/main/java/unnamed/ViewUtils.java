/*
 * Clears the focus in a view tree and hides the soft keyboard through the focused view's window
 * token.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Drops the focus inside {@code root} and hides the keyboard it had opened.
     */
    public static void clearFocus(View root) {
        View focused = root.findFocus();
        // Nothing is done when no view under root has focus, so the keyboard is left as it is.
        if (focused != null) {
            focused.clearFocus();
            InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }
}
