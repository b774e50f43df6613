/*
 * Single helper that hides the soft keyboard for a view's window and then drops the view's focus;
 * a null view is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Takes the focus and the soft keyboard away from a field.
 */
public final class FocusHelper {

    private FocusHelper() {
    }

    public static void clearFocus(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 put no limit such as HIDE_IMPLICIT_ONLY on the hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }
}
