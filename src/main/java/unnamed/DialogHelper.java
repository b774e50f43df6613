package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

/**
 * The message dialogs under the names the start and login screens use; see {@link DialogUtils}
 * for the types, buttons and handler messages.
 */
public final class DialogHelper {
    public static final int DIALOG_CONFIRM = DialogUtils.TYPE_CONFIRM;

    private DialogHelper() {
    }

    public static AlertDialog showMessage(Context context, String title, String message, boolean cancelable,
                                          String buttonText, Handler handler) {
        return DialogUtils.showDialog(context, title, message, cancelable, buttonText, handler);
    }

    public static AlertDialog showDialog(Context context, String title, String message, boolean cancelable,
                                         String buttonText, Handler handler) {
        return DialogUtils.showDialog(context, title, message, cancelable, buttonText, handler);
    }

    public static AlertDialog showConfirm(Context context, String title, String message, boolean cancelable,
                                          String positiveText, String negativeText,
                                          Handler positiveHandler, Handler negativeHandler) {
        return DialogUtils.showDialog(context, title, message, cancelable, positiveText, negativeText,
                positiveHandler, negativeHandler);
    }

    public static AlertDialog showError(Context context, String message) {
        return DialogUtils.showDialog(message, context, DialogUtils.TYPE_ERROR, null);
    }
}
