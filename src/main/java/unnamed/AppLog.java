/*
 * Writes each entry to the device log first, then passes it to the installed handler. With no
 * handler set, entries go to the device log only.
 */
package unnamed;

import android.util.Log;

/**
 * Application log: writes to the device log and hands each entry to the handler the application
 * installs (which forwards errors to the error reporter).
 */
public final class AppLog {
    private static final String TAG = "AppLog";
    /**
     * Volatile, so a handler installed on one thread is seen by loggers on other threads.
     */
    private static volatile LogHandler handler;

    /**
     * Receives every entry; priority is one of the android.util.Log levels.
     */
    public interface LogHandler {
        void log(int priority, String tag, String message, Throwable throwable);
    }

    private AppLog() {
    }

    public static void setHandler(LogHandler logHandler) {
        handler = logHandler;
    }

    /**
     * Logs String.format(format, args) at INFO level.
     */
    public static void info(String format, Object... args) {
        // Formatting happens only when arguments are given. With no arguments the text is used as
        // is, so info("50%") logs 50% and does not throw.
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        // String.valueOf turns a null message into the text null for the device log, while the
        // handler still receives the original, possibly null, message.
        Log.i(TAG, String.valueOf(message));
        // The handler is read into a local first, so a setHandler(null) on another thread between
        // the check and the call cannot cause a NullPointerException.
        LogHandler current = handler;
        if (current != null) {
            current.log(Log.INFO, TAG, message, null);
        }
    }

    /**
     * Logs a message at DEBUG level.
     */
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
        LogHandler current = handler;
        if (current != null) {
            current.log(Log.DEBUG, tag, message, null);
        }
    }

    /**
     * Logs an error with its cause at ERROR level.
     */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
        LogHandler current = handler;
        if (current != null) {
            current.log(Log.ERROR, tag, message, throwable);
        }
    }

    /** Logs a message at DEBUG level. */
    public static void log(String message) {
        d(TAG, message);
    }

    /** Logs a handled exception at ERROR level. */
    public static void log(Throwable throwable) {
        // The message is the throwable's toString text, meaning its class name plus its message.
        error(TAG, String.valueOf(throwable), throwable);
    }
}
