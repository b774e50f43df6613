/*
 * Builds, for each playing alarm, a high-importance alarm notification whose tap and single action
 * both start AlarmService with its stop action. The caller receives the builder and posts it.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.notification.service.AlarmService;

/**
 * The foreground notification of a playing alarm: the alarm's message, and a button (and a tap) that
 * sends the alarm service its stop action.
 */
public class AlarmNotificationBuilder {

    /**
     * Channel id shared by every alarm notification; from Android O the notification goes through
     * this channel.
     */
    private static final String CHANNEL_ID = "oim_alarm";

    public NotificationCompat.Builder createNotification(Context context, String type, String message, int notificationId) {
        // Channels exist only from Android O. Creating a channel with an id that already exists
        // keeps the existing channel, so repeating this for each alarm only refreshes its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.alarm_notification_title), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent stop = new Intent(context, AlarmService.class).setAction("com.zenmefen.oim.action.STOP_ALARM");
        // Using the notification id as the request code keeps each alarm's PendingIntent distinct.
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent stopIntent = PendingIntent.getService(context, notificationId, stop,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle(context.getString(R.string.alarm_notification_title))
                .setContentText(message)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setContentIntent(stopIntent)
                .addAction(0, context.getString(R.string.alarm_notification_stop), stopIntent);
    }
}
