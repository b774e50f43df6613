package com.zenmefen.oim.notification.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import java.io.IOException;

import unnamed.Logger;
import unnamed.AlarmTypeResolver;
import unnamed.AlarmNotificationBuilder;

/**
 * Service that plays the alarm sound for a limited time, showing a foreground notification on Android O and above.
 */
public class AlarmService extends Service implements MediaPlayer.OnCompletionListener {

    public MediaPlayer mediaPlayer;
    public PowerManager.WakeLock wakeLock;
    public boolean alarmActive = false;

    /**
     * handler to tick the alarm, will refresh every 1 second and count the amount of ticks so that it can be auto killed when needed
     */
    public TickHandler ticker = new TickHandler();

    public final void acquireWakeLock() {
        try {
            // A lock still held from an earlier call is released first so only one is held at a
            // time.
            releaseWakeLock();
            final PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The wake lock turns the screen on and is acquired with a 2000 ms timeout, so it
            // lapses by itself even if never released.
            wakeLock = powerMgr.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "turktelekommobil:alarmwl");
            wakeLock.acquire(2000);
        } catch (Exception e) {
        }
    }

    public final void cancelNotification() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 10001 is the same id passed to startForeground, so this removes the foreground
            // notification.
            mNotificationManager.cancel(10001);
        } catch (final Exception e) {
        }
    }

    /**
     * Called once per second by the ticker; returning false stops further ticks. After more than
     * 15 ticks, about 16 seconds, the alarm is stopped.
     */
    public boolean onTick() {
        try {
            if (mediaPlayer == null) {
                return false;
            } else {
                Logger.debug("Player ticking at: %d", ticker.getTickCount());
                if (mediaPlayer != null && ticker.getTickCount() > 15) {
                    stopAlarm();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            Logger.error(e, "error inside onTick");
            return false;
        }
    }

    public final void releaseWakeLock() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Each step is guarded so a failure still reaches stopSelf in the finally block; calling it
     * again is harmless since the player is nulled and the lock checked.
     */
    public final void stopAlarm() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }
            cancelNotification();
            ticker.stopTicking();
            Logger.debug("stop() called");
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                }
            }
            releaseWakeLock();
        } catch (final Throwable e) {
            Logger.error(e);
        } finally {
            stopSelf();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopAlarm();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent is used without a null check; START_NOT_STICKY below means the service is not
        // restarted with a null intent.
        String action = intent.getAction();
        // A start request while an alarm is already playing is ignored, so repeated starts never
        // overlap players.
        if ("com.zenmefen.oim.action.START_ALARM".equals(action) && !alarmActive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String type = intent.getStringExtra("type");
                String message = intent.getStringExtra("data");

                AlarmNotificationBuilder builder = AlarmTypeResolver.resolve(type);
                try {
                    // On Android O and above the service must go to the foreground soon after
                    // starting, so this happens before the sound is prepared.
                    startForeground(10001, builder.createNotification(this, type, message, 10001).build());
                } catch (Throwable e) {
                    Logger.error(e);
                }
            }

            alarmActive = true;
            mediaPlayer = new MediaPlayer();
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.setLooping(false);
                mediaPlayer.setDataSource(this, uri);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.prepare();
                mediaPlayer.start();
                ticker.startTicking();
                acquireWakeLock();
            } catch (IOException e) {
                Logger.error(e, "Error settings data source for alarm");
                // Only IOException is handled here; the flag is cleared so a later start request
                // can try again.
                alarmActive = false;
                stopAlarm();
            }
        } else if ("com.zenmefen.oim.action.STOP_ALARM".equals(action)) {
            stopAlarm();
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class TickHandler extends Handler {

        public int tickCount = 0;

        public int getTickCount() {
            return tickCount;
        }

        /**
         * Pending ticks are cleared first so restarting never leaves two tick chains running; the
         * first tick arrives after 1000 ms.
         */
        public void startTicking() {
            removeMessages(3123);
            sendEmptyMessageDelayed(3123, 1000);
            tickCount = 0;
        }

        public void stopTicking() {
            tickCount = 0;
            removeMessages(3123);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The count rises before onTick reads it, so the first check sees 1.
            tickCount += 1;
            if (onTick()) {
                sendEmptyMessageDelayed(3123, 1000);
            }
        }
    }
}
