/*
 * Registers the default channel for push notifications, with a name taken from a string resource
 * and default importance.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.obvevex.AveaOIM.R;

/**
 * Creates the notification channel that push messages are shown in (Android 8 and later).
 */
public final class ChannelInitializer {
    public static final String DEFAULT_CHANNEL_ID = "oim_default";

    private ChannelInitializer() {
    }

    public static void init(Context context) {
        // Notification channels exist only from API 26 (Android 8), so older versions return
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID,
                    context.getString(R.string.ttoim), NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists does not add a second channel, so init
            // can run on every start.
            manager.createNotificationChannel(channel);
        }
    }
}
