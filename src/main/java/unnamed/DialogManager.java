/*
 * Shows a success or failure AlertDialog on the activity that LifecycleTracker reports as current,
 * with a fixed result line above the message's detail.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows result dialogs over the screen on display (getInstance() is the instance).
 */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** A success or failure dialog with the message's title and detail. */
    public void show(DialogMessage message) {
        Activity activity = LifecycleTracker.getCurrentActivity();
        // Without a live current activity the message is dropped silently.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String result = message.icon == DialogIcon.SUCCESS ? "İşleminiz başarıyla gerçekleşmiştir." : "İşleminiz gerçekleştirilemedi.";
        // Anything but SUCCESS, null included, gets the failure line and alert icon; the body is
        // the result line, a newline, then the detail.
        new AlertDialog.Builder(activity)
                .setIcon(message.icon == DialogIcon.SUCCESS ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setTitle(message.title)
                .setMessage(result + "\n" + message.detail)
                .setPositiveButton("Tamam", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
