/*
 * Cancels a notification by its id and by the user id used as its tag; getInstance makes a fresh
 * instance on each call.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Removes a notification the app has shown for a user (tagged with the user's identity).
 */
public final class NotificationCanceller {

    private final NotificationManager manager;

    private NotificationCanceller(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationCanceller getInstance(Context context) {
        return new NotificationCanceller(context);
    }

    public void cancelNotification(int notificationId, String userId) {
        if (manager != null) {
            // A notification is matched by both tag and id, so one posted under another user id,
            // or with no tag, stays.
            manager.cancel(userId, notificationId);
        }
    }
}
