/*
 * Builds and shows a non-cancelable alert dialog whose title and single button text depend on the
 * type code, and returns it already showing. Pressing the button dismisses the dialog and, when a
 * handler was given, sends message 0 to it; that message is the caller's only signal that the
 * button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

/**
 * The home-phone message dialog: a title by type, the message and one button. The handler, when
 * given, gets a message once the button is pressed.
 */
public final class MessageDialog {

    public static final int TYPE_INFO = 0;
    public static final int TYPE_WARNING = 1;
    public static final int TYPE_ERROR = 2;
    /** An error whose button retries (the handler runs the retry). */
    public static final int TYPE_RETRY = 3;

    /**
     * Aliases holding the same values as TYPE_INFO, TYPE_WARNING and TYPE_ERROR.
     */
    public static final int infoType = TYPE_INFO;
    public static final int warningType = TYPE_WARNING;
    public static final int errorType = TYPE_ERROR;

    private MessageDialog() {
    }

    public static AlertDialog show(String message, Activity activity, int type, final Handler handler) {
        String title;
        String button = "Tamam";
        // Unknown type codes, negatives included, fall to the default info title; TYPE_RETRY
        // reuses the error title and only changes the button text.
        switch (type) {
            case TYPE_WARNING:
                title = "Uyarı";
                break;
            case TYPE_ERROR:
                title = "Hata";
                break;
            case TYPE_RETRY:
                title = "Hata";
                button = "Tekrar Dene";
                break;
            default:
                title = "Bilgi";
                break;
        }
        // Not cancelable, so neither the back key nor a touch outside closes it; only the button
        // does.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, (d, which) -> {
                    d.dismiss();
                    if (handler != null) {
                        // The message carries no payload and always has what code 0; it is skipped
                        // when the handler is null.
                        handler.sendEmptyMessage(0);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
