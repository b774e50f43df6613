/*
 * Picks, per call, between two dialog implementations: with a FragmentActivity context it builds
 * the app's alert dialog through a fluent builder, otherwise it hands the same arguments to
 * DialogUtils. The many public names are aliases that all end in the one-button showDialog or in
 * showConfirm. Both paths keep the same handler contract, so a screen's Handler works whichever
 * dialog appears: one button sends what 0 with no data, and two buttons send what 0 with the
 * pressed text under CLICK_ACTION.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;

/**
 * The message dialogs of the start and login screens: the app's alert dialog (OimAlertDialog) on
 * its activities, the plain dialog of {@link DialogUtils} elsewhere. Button presses send the same
 * handler messages as DialogUtils: the only button of a one-button dialog without CLICK_ACTION,
 * each button of a two-button dialog with its text.
 */
public final class DialogHelper {
    /**
     * Alias of DialogUtils.TYPE_CONFIRM, 7, for callers that pass the confirm type by this name.
     */
    public static final int DIALOG_CONFIRM = DialogUtils.TYPE_CONFIRM;

    private DialogHelper() {
    }

    public static void showMessage(Context context, String title, String message, boolean cancelable,
                                   String buttonText, Handler handler) {
        showDialog(context, title, message, cancelable, buttonText, handler);
    }

    /**
     * One button; a null or empty text shows "Tamam".
     */
    public static void showDialog(Context context, String title, String message, boolean cancelable,
                                  String buttonText, Handler handler) {
        // Non-fragment activities and non-activity contexts get the plain dialog, which itself
        // returns early when the context is null or its activity is finishing.
        if (!(context instanceof FragmentActivity)) {
            DialogUtils.showDialog(context, title, message, cancelable, buttonText, handler);
            return;
        }
        // Same default as DialogUtils, so an empty or null text shows the "Tamam" string on either
        // path.
        String text = TextUtils.isEmpty(buttonText) ? context.getString(R.string.tamam) : buttonText;
        OimAlertDialog.builder()
                .title(title)
                .message(message)
                .cancelable(cancelable)
                .positive(text, () -> DialogUtils.send(handler, DialogUtils.TYPE_STANDARD, null))
                .show((FragmentActivity) context);
    }

    /**
     * Positive and negative button, each with its own handler.
     */
    public static void showConfirm(Context context, String title, String message, boolean cancelable,
                                   String positiveText, String negativeText,
                                   Handler positiveHandler, Handler negativeHandler) {
        // Without a negative text the dialog has one button, so DialogUtils shows only the
        // positive one and negativeHandler is never used.
        if (!(context instanceof FragmentActivity) || TextUtils.isEmpty(negativeText)) {
            DialogUtils.showDialog(context, title, message, cancelable, positiveText, negativeText,
                    positiveHandler, negativeHandler);
            return;
        }
        String positive = TextUtils.isEmpty(positiveText) ? context.getString(R.string.tamam) : positiveText;
        // Each lambda captures its own text, so pressing the negative button sends, for example,
        // what 0 with CLICK_ACTION "Vazgeç" to negativeHandler.
        OimAlertDialog.builder()
                .title(title)
                .message(message)
                .cancelable(cancelable)
                .positive(positive, () -> DialogUtils.send(positiveHandler, DialogUtils.TYPE_STANDARD, positive))
                .negative(negativeText, () -> DialogUtils.send(negativeHandler, DialogUtils.TYPE_STANDARD, negativeText))
                .show((FragmentActivity) context);
    }

    /** Positive and negative button (see showConfirm). */
    public static void showDialog(Context context, String title, String message, boolean cancelable,
                                  String positiveText, String negativeText,
                                  Handler positiveHandler, Handler negativeHandler) {
        // Another name for showConfirm, with the same fallback to one button.
        showConfirm(context, title, message, cancelable, positiveText, negativeText, positiveHandler, negativeHandler);
    }

    public static void showInfoDialog(Context context, String title, String message, boolean cancelable,
                                      String buttonText, Handler handler) {
        showDialog(context, title, message, cancelable, buttonText, handler);
    }

    public static void showMessage(Context context, String message) {
        // No title, cancelable, default button text and no handler: the press sends nothing, since
        // DialogUtils.send returns on a null handler.
        showDialog(context, null, message, true, null, null);
    }

    public static void showAlert(Context context, String message) {
        showMessage(context, message);
    }

    public static void showAlert(Context context, String title, String message, boolean cancelable,
                                 String buttonText, Handler handler) {
        showDialog(context, title, message, cancelable, buttonText, handler);
    }

    public static void showErrorDialog(Context context, String message, Handler handler) {
        // Passes cancelable false, so on the plain path back presses and outside touches do not
        // close it and the button's what-0 message reaches the handler.
        showDialog(context, null, message, false, null, handler);
    }

    public static void showErrorDialog(Context context, String title, String message, boolean cancelable,
                                       String buttonText, Handler handler) {
        showDialog(context, title, message, cancelable, buttonText, handler);
    }

    public static void showConfirmDialog(Context context, String title, String message, boolean cancelable,
                                         String positiveText, String negativeText,
                                         Handler positiveHandler, Handler negativeHandler) {
        showConfirm(context, title, message, cancelable, positiveText, negativeText, positiveHandler, negativeHandler);
    }

    /**
     * A message with an icon: one button without a negative text, else two (the app's alert dialog
     * shows no icon).
     */
    public static void showIconDialog(Context context, String title, String message, boolean cancelable,
                                      String positiveText, String negativeText,
                                      Handler positiveHandler, Handler negativeHandler, int icon) {
        // The icon argument is dropped on both branches; an empty negative text picks the
        // one-button form with positiveHandler.
        if (TextUtils.isEmpty(negativeText)) {
            showDialog(context, title, message, cancelable, positiveText, positiveHandler);
        } else {
            showConfirm(context, title, message, cancelable, positiveText, negativeText, positiveHandler, negativeHandler);
        }
    }

    public static void showDialog(Context context, String title, String message, boolean cancelable,
                                  String positiveText, String negativeText,
                                  Handler positiveHandler, Handler negativeHandler, int icon) {
        showIconDialog(context, title, message, cancelable, positiveText, negativeText, positiveHandler, negativeHandler, icon);
    }

    /**
     * Goes straight to DialogUtils even on a FragmentActivity: an error-titled dialog with "Tamam"
     * whose press sends nothing, as the handler is null.
     */
    public static void showError(Context context, String message) {
        DialogUtils.showDialog(message, context, DialogUtils.TYPE_ERROR, null);
    }
}
