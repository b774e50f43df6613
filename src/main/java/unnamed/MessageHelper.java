/*
 * Singleton that sends messages and actions to AnalyticsTracker and, for messages, also shows them
 * in an alert dialog over the activity.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;

/**
 * Shows the activities' messages; messages, screen names and actions go to {@link AnalyticsTracker}.
 */
public final class MessageHelper {

    private static final MessageHelper INSTANCE = new MessageHelper();

    private MessageHelper() {
    }

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the message in a dialog over the activity, and records it in the screen log. */
    public void showMessage(Activity activity, String message) {
        // Tracking runs on every call, even when no dialog follows because the message is null,
        // the activity is not a FragmentActivity, or it is finishing.
        AnalyticsTracker.getInstance().trackScreen(activity, message);
        if (message != null && activity instanceof FragmentActivity && !activity.isFinishing()) {
            // The cast is safe only because of the instanceof check above; a finishing activity
            // gets no dialog.
            OimAlertDialog.builder().message(message).show((FragmentActivity) activity);
        }
    }

    public void showMessage(AlertActionHandler action) {
        AnalyticsTracker.getInstance().track(action);
    }
}
