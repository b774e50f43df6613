package com.melveren.sdk.android.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import unnamed.PushSettings;

public class SDKFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(final RemoteMessage message) {

        final Context context = getApplicationContext();

        // When push settings are enabled the message is only rebroadcast, and no notification or
        // wake lock is produced here.
        if (PushSettings.getInstance(context).isEnabled()) {
            sendMessageBroadcast(message);
            return;
        }

        Map<String, String> payload = message.getData();

        // A message without a data map is dropped silently.
        if (payload == null) {
            return;
        }

        final String main_message = payload.get("main_message");
        String largeImageUrl = payload.get("large_image_url");

        // Null or empty image URL shows a text-only notification at once; otherwise the
        // notification waits for the download.
        if (TextUtils.isEmpty(largeImageUrl)) {
            showNotification(context, main_message, null);
        } else {
            showNotificationWithImage(context, main_message, largeImageUrl);
        }

        // The lock is released straight after acquiring, so with ON_AFTER_RELEASE the effect is a
        // brief screen wake.
        acquireWakeLock(context);

        releaseWakeLock();


    }

    public void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }

        // Cleared after release so a later acquire or release does not release the same lock
        // twice.
        wakeLock = null;
    }

    public final void showNotification(Context context, String message, Bitmap largeImage) {

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        Random random = new Random();
        // The random value is both the PendingIntent request code and the notification id, so each
        // message usually gets its own entry instead of replacing the last.
        final int requestCode = random.nextInt(Integer.MAX_VALUE);

        final PendingIntent notificationIntent = PendingIntent.getActivity(context, requestCode, getPackageManager().getLaunchIntentForPackage(getPackageName()), 0);

        PushSettings exStorage = PushSettings.getInstance(getApplicationContext());
        int smallIconResource = exStorage.getSmallIcon();
        String text = exStorage.getAppName();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(smallIconResource);
        builder.setContentTitle(text);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        builder.setStyle(bigTextStyle);

        builder.setContentText(message);
        builder.setAutoCancel(true);

        // This style replaces the one set above; with an image the big picture wins and the text
        // becomes its summary.
        if (largeImage == null) {
            NotificationCompat.BigTextStyle bigTextStyle2 = new NotificationCompat.BigTextStyle();
            bigTextStyle2.bigText(message);
            builder.setStyle(bigTextStyle2);
        } else {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(largeImage);
            bigPictureStyle.setSummaryText(message);
            builder.setStyle(bigPictureStyle);
        }

        builder.setContentIntent(notificationIntent);

        Notification notification = builder.build();
        // Added after build so sound and vibration apply whatever the builder set.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        notificationManager.notify(requestCode, notification);
    }

    @SuppressLint("StaticFieldLeak")
    public final void showNotificationWithImage(final Context context, final String message, final String largeImageUrl) {

        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {

            @Override
            public Bitmap doInBackground(Void... params) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(largeImageUrl).openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // Decoding returns null for unreadable data; that and any exception fall back
                    // to a text-only notification.
                    return BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    // Log exception
                    e.printStackTrace();

                    return null;
                }
            }

            @Override
            public void onPostExecute(Bitmap image) {
                // Runs on the main thread once the download ends, with a null image on failure.
                showNotificationFromTask(SDKFirebaseMessagingService.this, context, message, image);
            }
        };

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    public static void showNotificationFromTask(SDKFirebaseMessagingService notificationUtil, Context context, String message, Bitmap image) {

        notificationUtil.showNotification(context, message, image);
    }

    public PowerManager.WakeLock wakeLock;

    public final void acquireWakeLock(Context context) {
        if (wakeLock != null) {
            // Releases a lock still held from an earlier message before replacing it.
            wakeLock.release();
        }
        PowerManager powerManager = (PowerManager) (context.getSystemService(POWER_SERVICE));

        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock");

        wakeLock.acquire();
    }

    public final void sendMessageBroadcast(RemoteMessage message) {
        Intent intent = new Intent();
        intent.putExtra("com.melveren.sdk.remotemsg", message);
        intent.setAction("com.melveren.sdk.android.push.RECEIVER");
        intent.addCategory(getApplicationContext().getPackageName());
        String packageName = getApplicationContext().getPackageName();
        // Only receivers holding the "<package>.push.RECEIVER" permission and matching the package
        // category get the message.
        sendBroadcast(intent, packageName + ".push.RECEIVER");
    }

}
