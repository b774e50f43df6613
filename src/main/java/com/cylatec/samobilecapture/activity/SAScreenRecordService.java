/*
 * A started, unbound foreground service that records the screen into a file. It takes a media
 * projection result from the start intent, shows it on a virtual display that renders into a
 * MediaRecorder surface, and stops recording when the service is destroyed. Each outcome is sent
 * to the ResultReceiver passed in the intent as a one-key Bundle. The recorder, display and
 * projection are set up in onStartCommand and torn down in onDestroy, and the fields are how the
 * two share them.
 */
package com.cylatec.samobilecapture.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Records the screen into an MP4 file while a selfie is taken (SACaptureSelfie). It runs in the
 * foreground with a notification whose button stops it (SAScreenRecordBroadcastReceiver), and
 * reports to the screen's "SAListener" (RESULT_OK with "screenError", "SACompleteRecording",
 * "SACompleteRecordingError" or "SAStopRecordingError").
 */
public class SAScreenRecordService extends Service {

    /**
     * Id of the notification channel, which is created on Android O and later.
     */
    private static final String CHANNEL_ID = "sa_screen_record";
    /**
     * Id passed to startForeground for the recording notification.
     */
    private static final int NOTIFICATION_ID = 2701;

    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    /**
     * Taken from the start intent. When it is null, every report is dropped.
     */
    private ResultReceiver listener;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no projection data, so the service stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Stored first so that a failure in the setup below can still be reported.
        listener = intent.getParcelableExtra("SAListener");
        // The service goes into the foreground before the recorder or projection is set up, so the
        // notification and its stop button appear even when the setup fails.
        startForeground(NOTIFICATION_ID, buildNotification(intent));
        try {
            // When the screen size and density are missing, the defaults are 720 × 1280 at 320
            // dpi.
            int width = intent.getIntExtra("SAScreenWidth", 720);
            int height = intent.getIntExtra("SAScreenHeight", 1280);
            int densityDpi = intent.getIntExtra("SAScreenDensityDpi", 320);
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format and file, then size,
            // encoder and rates, then prepare.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(intent.getIntExtra("SAOutputFormat", MediaRecorder.OutputFormat.MPEG_4));
            mediaRecorder.setOutputFile(intent.getStringExtra("SAScreenRecordFilePath"));
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(intent.getIntExtra("SAVideoEncoder", MediaRecorder.VideoEncoder.H264));
            // The default is 2,304,000 bit/s, about 2.3 Mbit/s.
            mediaRecorder.setVideoEncodingBitRate(intent.getIntExtra("SAVideoBitRate", 2304000));
            mediaRecorder.setVideoFrameRate(intent.getIntExtra("SAVideoFrameRate", 30));
            mediaRecorder.prepare();

            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent resultData = intent.getParcelableExtra("SAResultData");
            // The result code and data come from the user's screen-capture consent. The code
            // defaults to 0 when it is missing.
            mediaProjection = manager.getMediaProjection(intent.getIntExtra("SAResultCode", 0), resultData);
            // Recent Android versions require a callback to be registered before
            // createVirtualDisplay. This one reacts to no events.
            mediaProjection.registerCallback(new MediaProjection.Callback() {
            }, null);
            // The display mirrors the screen at the recorder's size, straight into the recorder's
            // input surface, which exists only after prepare.
            virtualDisplay = mediaProjection.createVirtualDisplay("SAScreenRecord", width, height, densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            // Recording starts only after the display is attached, so the file begins with real
            // frames.
            mediaRecorder.start();
        } catch (Exception e) {
            DebugLogger.log(e);
            // The service stays up after a setup failure. String.valueOf turns a missing message
            // into the text "null".
            report("screenError", String.valueOf(e.getMessage()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // onDestroy runs when the service is stopped, for example from the notification button
        // through its receiver.
        try {
            if (mediaRecorder != null) {
                // stop throws when the recorder never started or recorded nothing, and the error
                // is then reported as "SACompleteRecordingError".
                mediaRecorder.stop();
                report("SACompleteRecording", "true");
            }
        } catch (RuntimeException e) {
            DebugLogger.log(e);
            report("SACompleteRecordingError", String.valueOf(e.getMessage()));
        }
        try {
            // Each resource is released in turn, and a failure skips the releases after it.
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
        } catch (RuntimeException e) {
            DebugLogger.log(e);
            report("SAStopRecordingError", String.valueOf(e.getMessage()));
        }
        // The fields are cleared so that no released object is used again.
        mediaRecorder = null;
        virtualDisplay = null;
        mediaProjection = null;
        super.onDestroy();
    }

    /**
     * Sends resultCode -1, which is Activity.RESULT_OK, with a bundle holding only the one key.
     */
    private void report(String key, String value) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            listener.send(-1, bundle);
        }
    }

    private Notification buildNotification(Intent intent) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is named after the notification title. A missing title becomes the text
            // "null".
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, String.valueOf(intent.getStringExtra("notificationTitle")),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // The stop action sends a broadcast to SAScreenRecordBroadcastReceiver. FLAG_IMMUTABLE
        // keeps other apps from changing the intent.
        PendingIntent stop = PendingIntent.getBroadcast(this, 0, new Intent(this, SAScreenRecordBroadcastReceiver.class),
                PendingIntent.FLAG_IMMUTABLE);
        // The title, text and button label all come from the start intent's extras.
        return builder.setContentTitle(intent.getStringExtra("notificationTitle"))
                .setContentText(intent.getStringExtra("notificationDescription"))
                .setSmallIcon(android.R.drawable.presence_video_online)
                .addAction(new Notification.Action.Builder(null, intent.getStringExtra("notificationButtonText"), stop).build())
                .build();
    }
}
