/*
 * Shows short toasts through one shared instance and copies text to the clipboard with a
 * confirmation toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen, and copying a text with a confirmation message.
 */
public final class ToastHelper {
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        // A null context is ignored, so no toast is shown.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts text on the clipboard and tells the user with confirmation.
     */
    public static void copyToClipboard(Context context, String text, String confirmation) {
        // The context must not be null here, as it is used without a check.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The text is used both as the clip's label and as its content.
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
            // The confirmation shows only when the clipboard service was found.
            INSTANCE.show(context, confirmation);
        }
    }
}
