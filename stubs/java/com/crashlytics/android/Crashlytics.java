// Stand-in for Fabric Crashlytics' com.crashlytics.android.Crashlytics (not served): logs non-fatal reports locally.
package com.crashlytics.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Crash reporting. The stand-in keeps the custom keys and writes each non-fatal exception, with the keys
 * set so far, to the log instead of uploading it.
 */
public final class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> KEYS = new LinkedHashMap<>();

    /** The kit handed to Fabric.with at start. */
    public Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        String keys;
        synchronized (KEYS) {
            keys = KEYS.toString();
        }
        // Only logs here, while Crashlytics records the exception and uploads it with the keys.
        Log.w(TAG, "non-fatal, keys " + keys, throwable);
    }

    public static void setString(String key, String value) {
        synchronized (KEYS) {
            KEYS.put(key, value);
        }
    }

    public static void setBool(String key, boolean value) {
        setString(key, String.valueOf(value));
    }
}
