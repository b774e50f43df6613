/*
 * Writes the usage screens' debug and error lines to the device log under one tag, with no handler
 * behind them.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the usage screens.
 */
public final class AppLogger {

    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logFormat(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void logException(Exception e) {
        // The message may be null, which String.valueOf turns into the text null; the stack trace
        // is still logged.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
