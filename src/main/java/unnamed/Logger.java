/*
 * Plain tag-and-message calls only write to the Android log. Every Throwable overload ends in
 * ErrorLogger.log, some after writing a log line of their own. Format calls, error(Throwable,
 * String) and setValue use the fixed OIM tag.
 */
package unnamed;

import android.util.Log;

/**
 * Static log facade of the home-phone and home-internet screens.
 */
public final class Logger {
    private static final String TAG = "OIM";

    private Logger() {
    }

    /**
     * A call with two String arguments picks this overload over the varargs one, so debug("%s",
     * "x") logs "x" under the tag "%s" instead of formatting it.
     */
    public static void debug(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /** A formatted debug line, e.g. debug("%s : %s", key, value). */
    public static void debug(String format, Object... args) {
        // String.format uses the device's default locale for numbers in the arguments.
        Log.d(TAG, String.format(format, args));
    }

    public static void log(String format, Object... args) {
        debug(format, args);
    }

    /** An error caught in a screen's step (where), logged with the screen's tag. */
    public static void logError(String tag, String where, Throwable throwable) {
        // Logs locally under the screen's tag, then reports the Throwable through ErrorLogger as
        // well.
        Log.e(tag, where, throwable);
        logError(throwable);
    }

    public static void logError(Throwable throwable) {
        ErrorLogger.log(throwable);
    }

    public static void log(Throwable throwable) {
        logError(throwable);
    }

    public static void error(Throwable throwable) {
        logError(throwable);
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, String.valueOf(message));
        logError(throwable);
    }

    public static void logException(Exception exception) {
        logError(exception);
    }

    /**
     * Attaches a value to later error reports, e.g. the login count.
     */
    public static void setValue(String key, String value) {
        // The pair also goes to logcat at debug level before it is handed to ErrorReporter.
        Log.d(TAG, key + "=" + value);
        ErrorReporter.getInstance().setCustomKey(key, value);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
