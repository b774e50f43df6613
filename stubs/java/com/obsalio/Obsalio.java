// Stand-in for the Obsalio push SDK (not served): tells its FCM messages apart and shows each as a notification whose click is handed to the push receiver (the push service is out of reach).
package com.obsalio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class Obsalio {

    /** Marks an FCM message as one of the SDK's; its value is the push id. */
    public static final String KEY_MARKER = "_nm";

    private static final String CHANNEL_ID = "obsalio_push";

    private Obsalio() {
    }

    public static boolean isObsalioRemoteMessage(RemoteMessage remoteMessage) {
        return remoteMessage != null && remoteMessage.getData().containsKey(KEY_MARKER);
    }

    /** Shows the message (data keys title, message, deeplink); a click broadcasts the push receiver's open action. */
    public static void onObsalioPushMessageReceived(RemoteMessage remoteMessage) {
        if (!isObsalioRemoteMessage(remoteMessage)) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        Log.i("Obsalio", "push received: " + data);
        Context context = application();
        String pushId = data.get(KEY_MARKER);
        int notificationId = pushId.hashCode();
        Intent open = new Intent(ObsalioPushBroadcastReceiver.ACTION_PUSH_OPEN)
                .setPackage(context.getPackageName())
                .putExtra(y.KEY_PUSH_ID, pushId)
                .putExtra(y.KEY_TITLE, data.get("title"))
                .putExtra(y.KEY_MESSAGE, data.get("message"))
                .putExtra(y.KEY_DEEPLINK, data.get("deeplink"))
                .putExtra("key.notification.id", notificationId);
        PendingIntent click = PendingIntent.getBroadcast(context, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(notificationId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setContentIntent(click)
                .setAutoCancel(true)
                .build());
    }

    /** The running application (the SDK is not handed a context by this call). */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
