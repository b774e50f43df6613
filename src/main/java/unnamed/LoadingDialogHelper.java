/*
 * Builds a ProgressDialog with a message and a cancel rule; the caller shows and dismisses it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of a screen's requests, made once and shown while a request runs.
 */
public final class LoadingDialogHelper {

    private LoadingDialogHelper() {
    }

    /** Makes (does not show) a progress dialog with the message. */
    public static ProgressDialog create(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // With false, neither the back key nor a touch outside closes the dialog.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
