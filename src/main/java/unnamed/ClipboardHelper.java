/*
 * Puts the text on the clipboard as plain text, with the text itself as the clip label, and shows
 * a toast only when a confirmation is given.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Copies a text to the clipboard and confirms it with a short toast.
 */
public final class ClipboardHelper {

    private ClipboardHelper() {
    }

    public static void copy(Context context, String text, String confirmation) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text or a missing clipboard service ends the call quietly, with no toast.
        if (clipboard == null || text == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        if (!TextUtils.isEmpty(confirmation)) {
            Toast.makeText(context, confirmation, Toast.LENGTH_SHORT).show();
        }
    }
}
