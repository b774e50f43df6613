/*
 * Static logging helpers under several names that follow two routes. Methods taking a Throwable
 * write a warning to Logcat and then hand the exception to ErrorReporter. Methods taking only a
 * tag and a message write to Logcat alone.
 */
package unnamed;

import android.util.Log;

/**
 * Logs handled exceptions and passes them to the error reporter.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        // With no note, the exception's own toString becomes the log message.
        Log.w(TAG, String.valueOf(throwable), throwable);
        ErrorReporter.report(throwable);
    }

    public static void log(Throwable throwable, String note) {
        Log.w(TAG, note, throwable);
        // ErrorReporter wraps the throwable in a new Exception whose message is this note.
        ErrorReporter.report(throwable, note);
    }

    public static void logException(Throwable throwable) {
        log(throwable);
    }

    public static void logError(Throwable throwable) {
        log(throwable);
    }

    public static void logError(Throwable throwable, String note) {
        log(throwable, note);
    }

    /** Logs a handled problem with its tag. */
    public static void log(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        // String.valueOf turns a null message into the text null before it reaches Log.
        Log.i(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    /** Logs the exception under the screen's tag with a note on what was being done. */
    public static void logError(String tag, String note, Throwable throwable) {
        Log.w(tag, note, throwable);
        ErrorReporter.report(throwable, note);
    }

    public static void logException(String tag, String note, Throwable throwable) {
        logError(tag, note, throwable);
    }
}
