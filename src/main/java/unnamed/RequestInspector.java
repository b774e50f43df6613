/*
 * Joins every recorded debug entry's description, with a blank line after each, into the message
 * of one OK-only dialog shown over the given activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the recorded requests and answers ({@link DebugEntries}) in a dialog.
 */
public final class RequestInspector {

    private RequestInspector() {
    }

    public static void inspect(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (DebugEntries.DebugEntry entry : DebugEntries.all()) {
            text.append(entry.describe()).append("\n\n");
        }
        // With no entries the message is "-" instead of an empty text.
        new AlertDialog.Builder(activity)
                .setTitle("Requests")
                .setMessage(text.length() == 0 ? "-" : text.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
