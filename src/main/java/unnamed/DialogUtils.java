/*
 * Builds platform AlertDialogs for the screens and turns each button press into a Handler message.
 * The four-argument showDialog and its aliases map a type number to a title and a button set, then
 * call one of two private builders, the one-button or the two-button form; the public
 * context-first overloads reach the same builders with what 0. Every builder first checks canShow
 * and returns null instead of a dialog when the context is null or its activity is finishing, and
 * every press goes through send.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obvevex.AveaOIM.R;

/**
 * Message dialogs of the screens.
 * <p>
 * The dialog type sets the title and the buttons:
 * <ul>
 * <li>{@link #TYPE_STANDARD} (also DEFAULT_TYPE, defaultStyle, DEFAULT_TITLE, 0): app title, "Tamam";</li>
 * <li>{@link #TYPE_PLAIN}: no title, "Tamam";</li>
 * <li>{@link #TYPE_INFO}, {@link #TYPE_WARNING}, {@link #TYPE_ERROR}: "Bilgi", "Uyarı", "Hata", "Tamam";</li>
 * <li>{@link #TYPE_SIGN_UP}: app title, "Üye Ol";</li>
 * <li>{@link #TYPE_APPLY}: app title, "Tamam" and "Hemen Başvur";</li>
 * <li>{@link #TYPE_CONFIRM}: app title, "Tamam" and "Vazgeç".</li>
 * </ul>
 * A button press closes the dialog and sends a message to the handler given for it, with
 * {@code what} set to the dialog type (or request code). In a dialog with two buttons the message
 * data carries the pressed button's text under {@link #CLICK_ACTION}; the only button of a
 * one-button dialog sends the message without it.
 */
public final class DialogUtils {
    /**
     * Bundle key of the pressed button's text in two-button messages; one-button messages carry no
     * data.
     */
    public static final String CLICK_ACTION = "click_action";

    /**
     * Type values double as the message's what; several public names below alias the same numbers,
     * so a switch cannot list two aliases as separate case labels.
     */
    public static final int TYPE_STANDARD = 0;
    public static final int DEFAULT_TYPE = TYPE_STANDARD;
    public static final int defaultStyle = TYPE_STANDARD;
    public static final int DEFAULT_TITLE = TYPE_STANDARD;
    public static final int TYPE_PLAIN = 1;
    public static final int TYPE_INFO = 2;
    public static final int DIALOG_TYPE_INFO = TYPE_INFO;
    public static final int TYPE_WARNING = 3;
    public static final int TYPE_ERROR = 4;
    public static final int DIALOG_TYPE_ERROR = TYPE_ERROR;
    public static final int ERROR = TYPE_ERROR;
    public static final int TYPE_SIGN_UP = 5;
    public static final int TYPE_APPLY = 6;
    public static final int TYPE_CONFIRM = 7;
    /** The guest screens' names for the types above. */
    public static final int ERROR_TYPE = TYPE_ERROR;
    public static final int WARNING_TYPE = TYPE_WARNING;
    public static final int TYPE_ALERT = TYPE_WARNING;
    public static final int TYPE_PERMISSION = TYPE_INFO;
    /** Update or cancel an existing payment order: "Güncelle" and "İptal Et". */
    public static final int TYPE_UPDATE_CANCEL = 8;
    /** What a confirmation's "Tamam" sends (showConfirm); CANCEL_CODE is a one-button message. */
    public static final int CONFIRM_CODE = 9;
    /**
     * Equals TYPE_STANDARD, so a handler cannot tell it apart from any other standard one-button
     * press by what alone.
     */
    public static final int CANCEL_CODE = TYPE_STANDARD;

    private DialogUtils() {
    }

    // ---- (message, context, type, handler) ----

    public static AlertDialog showDialog(String message, Context context, int type, Handler handler) {
        // Title by type: PLAIN gets none, INFO, WARNING and ERROR their own strings, and every
        // other value, unknown ones included, the app title.
        String title;
        switch (type) {
            case TYPE_PLAIN:
                title = null;
                break;
            case TYPE_INFO:
                title = context.getString(R.string.dialog_title_info);
                break;
            case TYPE_WARNING:
                title = context.getString(R.string.dialog_title_warning);
                break;
            case TYPE_ERROR:
                title = context.getString(R.string.dialog_title_error);
                break;
            default:
                title = context.getString(R.string.ttoim);
        }
        // Buttons by type; the type also becomes what, so type 6, for example, sends what 6 from
        // both of its buttons to the same handler, told apart only by CLICK_ACTION.
        switch (type) {
            case TYPE_SIGN_UP:
                return showDialog(context, title, message, true, context.getString(R.string.dialog_sign_up), handler, type);
            case TYPE_APPLY:
                return showDialog(context, title, message, true, context.getString(R.string.tamam),
                        context.getString(R.string.dialog_apply), handler, handler, type);
            // The confirm type is the only one here built non-cancelable, so the user has to pick
            // a button.
            case TYPE_CONFIRM:
                return showDialog(context, title, message, false, context.getString(R.string.tamam),
                        context.getString(R.string.vazgec), handler, handler, type);
            case TYPE_UPDATE_CANCEL:
                return showDialog(context, title, message, true, context.getString(R.string.guncelle_avea),
                        context.getString(R.string.iptalet), handler, handler, type);
            // STANDARD, PLAIN, INFO, WARNING, ERROR and unknown values get one default button;
            // type 42, for example, gets the app title and sends what 42.
            default:
                return showDialog(context, title, message, true, context.getString(R.string.tamam), handler, type);
        }
    }

    /**
     * This and the next three names are plain aliases of the type-driven showDialog.
     */
    public static AlertDialog show(String message, Context context, int type, Handler handler) {
        return showDialog(message, context, type, handler);
    }

    public static AlertDialog showMessage(String message, Context context, int type, Handler handler) {
        return showDialog(message, context, type, handler);
    }

    public static AlertDialog showWarning(String message, Context context, int type, Handler handler) {
        return showDialog(message, context, type, handler);
    }

    public static AlertDialog showChoiceDialog(String message, Context context, int type, Handler handler) {
        return showDialog(message, context, type, handler);
    }

    /** "Tamam" sends the code to the handler; "Vazgeç" only closes the dialog. */
    public static AlertDialog showConfirm(String title, String message, boolean cancelable, Context context,
                                          int code, Handler handler) {
        // The negative handler is null, so "Vazgeç" only dismisses; "Tamam" sends what code with
        // CLICK_ACTION set, so CONFIRM_CODE, for example, gives what 9.
        return showDialog(context, title, message, cancelable, context.getString(R.string.tamam),
                context.getString(R.string.vazgec), handler, null, code);
    }

    /** A message with one "Tamam" button. */
    public static AlertDialog showDialog(Context context, String message) {
        // Cancelable with no handler: nothing is sent however it closes.
        return showDialog(context, null, message, true, null, null);
    }

    /** A message whose "Tamam" button sends the handler its message. */
    public static AlertDialog showDialogWithHandler(Context context, String message, Handler handler) {
        // Not cancelable, so the back key cannot close it without the handler getting its message.
        return showDialog(context, null, message, false, null, handler);
    }

    // ---- (context, title, message, cancelable, buttons..., handlers...) ----

    /**
     * One button; a null or empty text shows "Tamam".
     */
    public static AlertDialog showDialog(Context context, String title, String message, boolean cancelable,
                                         String buttonText, Handler handler) {
        return showDialog(context, title, message, cancelable, buttonText, handler, TYPE_STANDARD);
    }

    /**
     * Positive and negative button, each with its own handler; a null negative text shows only the
     * positive button, a null positive text shows "Tamam".
     */
    public static AlertDialog showDialog(Context context, String title, String message, boolean cancelable,
                                         String positiveText, String negativeText,
                                         Handler positiveHandler, Handler negativeHandler) {
        // An empty or null negative text drops to the one-button builder, and negativeHandler is
        // never called.
        if (TextUtils.isEmpty(negativeText)) {
            return showDialog(context, title, message, cancelable, positiveText, positiveHandler, TYPE_STANDARD);
        }
        return showDialog(context, title, message, cancelable, positiveText, negativeText,
                positiveHandler, negativeHandler, TYPE_STANDARD);
    }

    private static AlertDialog showDialog(Context context, String title, String message, boolean cancelable,
                                          String buttonText, Handler handler, int what) {
        // Returns null here, so callers that keep the result must check it.
        if (!canShow(context)) {
            return null;
        }
        // TextUtils.isEmpty covers both null and "", which fall back to the "Tamam" string.
        String text = TextUtils.isEmpty(buttonText) ? context.getString(R.string.tamam) : buttonText;
        // The press passes a null click action, so the message carries only what.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(text, (dialog, which) -> send(handler, what, null));
        // An empty title leaves the title unset, which is how TYPE_PLAIN gets a dialog without a
        // title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    private static AlertDialog showDialog(Context context, String title, String message, boolean cancelable,
                                          String positiveText, String negativeText,
                                          Handler positiveHandler, Handler negativeHandler, int what) {
        if (!canShow(context)) {
            return null;
        }
        // Only the positive text gets a default; the negative text is used as given, since every
        // caller here supplies a non-empty one.
        String positive = TextUtils.isEmpty(positiveText) ? context.getString(R.string.tamam) : positiveText;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> send(positiveHandler, what, positive))
                .setNegativeButton(negativeText, (dialog, which) -> send(negativeHandler, what, negativeText));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    /**
     * A dialog with an icon above the message and two buttons, each with its own handler (the home-internet
     * community screen's join and leave questions).
     */
    public static AlertDialog showDialog(Context context, String title, String message, int icon,
                                         String positiveText, Handler positiveHandler,
                                         String negativeText, Handler negativeHandler) {
        if (!canShow(context)) {
            return null;
        }
        // Unlike the other builders, texts get no default, the dialog is never cancelable, and
        // both presses send what 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> send(positiveHandler, TYPE_STANDARD, positiveText))
                .setNegativeButton(negativeText, (dialog, which) -> send(negativeHandler, TYPE_STANDARD, negativeText));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    private static boolean canShow(Context context) {
        // Non-activity contexts skip the finishing check and pass whenever they are non-null.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * Sends the button-press message: what, and the button text under CLICK_ACTION when given.
     */
    static void send(Handler handler, int what, String clickAction) {
        // With a null handler the press does nothing beyond the platform closing the dialog.
        if (handler == null) {
            return;
        }
        // obtainMessage targets this handler, so sendMessage delivers the message there.
        Message message = handler.obtainMessage(what);
        // Without a click action no Bundle is set; Message.getData then yields an empty Bundle, so
        // the receiver reads null under CLICK_ACTION.
        if (clickAction != null) {
            Bundle data = new Bundle();
            data.putString(CLICK_ACTION, clickAction);
            message.setData(data);
        }
        handler.sendMessage(message);
    }

    /** A progress dialog with the message, not yet shown. */
    public static ProgressDialog showProgress(Context context, String message, boolean cancelable) {
        // Only creates the dialog; the caller calls show() and later dismisses it.
        return createProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog createProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
