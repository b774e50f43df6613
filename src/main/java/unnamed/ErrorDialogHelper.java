/*
 * Static helpers around DialogUtils for error dialogs. showErrorDialog chooses the buttons from a
 * type constant, and handle logs a failure to show a dialog through ErrorLogger with a fixed note.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.obvevex.AveaOIM.R;

/**
 * Errors of showing a dialog (e.g. after the screen saved its state) are logged, not thrown.
 */
public final class ErrorDialogHelper {

    private ErrorDialogHelper() {
    }

    /**
     * Goes through ErrorLogger, so the error reaches both the device log and ErrorReporter.
     */
    public static void handle(Throwable error) {
        ErrorLogger.log(error, "dialog could not be shown");
    }

    /** A dialog with an OK button. */
    public static final int DIALOG_MAIN = 0;
    /** A dialog offering to call the call center ("444'ü Ara") or OK. */
    public static final int DIALOG_SECONDARY = 1;
    /** A plain alert without a title. */
    public static final int DIALOG_TERTIARY = 2;

    /**
     * Shows a problem's title and message; each button sends the handler its text under
     * DialogUtils.CLICK_ACTION.
     */
    public static AlertDialog showErrorDialog(String title, String message, boolean cancelable, Context context,
                                              int type, Handler handler) {
        // Only DIALOG_SECONDARY gets two buttons, and both report to the same handler. Every other
        // type value, including DIALOG_TERTIARY or an unknown number, falls through to the
        // single-OK dialog.
        if (type == DIALOG_SECONDARY) {
            return DialogUtils.showDialog(context, title, message, cancelable, context.getString(R.string.ara_444),
                    context.getString(R.string.AlertDialog_OKButton_melveren), handler, handler);
        }
        return DialogUtils.showDialog(context, title, message, cancelable,
                context.getString(R.string.AlertDialog_OKButton_melveren), handler);
    }

    public static AlertDialog showAlert(String message, Context context, int type, Handler handler) {
        return DialogUtils.showDialog(message, context, DialogUtils.TYPE_PLAIN, handler);
    }
}
