// Stand-in for Adjust SDK's com.adjust.sdk.Adjust (the Adjust SDK is not served): logs, sends nothing.
package com.adjust.sdk;

import android.util.Log;

/**
 * Attribution SDK entry point. The stand-in remembers the configuration and logs the session events (at or
 * above the configured level) instead of reporting them to a tracker.
 */
public final class Adjust {

    private static final String TAG = "Adjust";

    private static AdjustConfig config;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        log(Log.INFO, "started for app token " + adjustConfig.appToken + " in " + adjustConfig.environment);
    }

    public static synchronized void onResume() {
        if (config == null) {
            Log.e(TAG, "onResume before onCreate: Adjust is not initialised");
            return;
        }
        log(Log.VERBOSE, "session resumed");
    }

    public static synchronized void onPause() {
        if (config == null) {
            Log.e(TAG, "onPause before onCreate: Adjust is not initialised");
            return;
        }
        log(Log.VERBOSE, "session paused");
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.e(TAG, "trackEvent before onCreate: Adjust is not initialised");
            return;
        }
        // Only logs the event token here, while the Adjust SDK queues the event and sends it to
        // its servers.
        log(Log.INFO, "event " + event.eventToken);
    }

    private static void log(int priority, String message) {
        if (config != null && priority >= config.logLevel.priority) {
            Log.println(priority, TAG, message);
        }
    }
}
