/*
 * Every method ends in one of a few checks. A Throwable goes through logException, other messages
 * go to Log.d, Log.e or Log.w, and each writes only when debuggable is true.
 */
package com.cylatec.samobilecapture.helper;

import android.util.Log;

/**
 * The library's log: messages are written only when the library runs in debug mode
 * (SAConfig.isDebuggable()).
 */
public final class DebugLogger {

    private static final String TAG = "SAMobileCapture";

    private DebugLogger() {
    }

    /**
     * A message, or a Throwable with its stack trace.
     */
    public static void log(boolean debuggable, Object message) {
        // A Throwable is routed to logException so its stack trace is logged. A null message is
        // not a Throwable and is written as "null".
        if (message instanceof Throwable) {
            logException(debuggable, (Throwable) message);
        } else if (debuggable) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    /**
     * Logged whatever the debug mode (errors the library can't report otherwise).
     */
    public static void log(Object message) {
        // Passing true means that even a Throwable reaches Log.e.
        log(true, message);
    }

    /**
     * logInfo and debug are the same as log(debuggable, message); error and logError(Throwable)
     * are the same as logException.
     */
    public static void logInfo(boolean debuggable, String message) {
        log(debuggable, message);
    }

    public static void debug(boolean debuggable, String message) {
        log(debuggable, message);
    }

    public static void error(boolean debuggable, Throwable throwable) {
        logException(debuggable, throwable);
    }

    public static void logException(boolean debuggable, Throwable throwable) {
        // A null throwable is skipped; a null getMessage() is written as "null" with the stack
        // trace still attached.
        if (debuggable && throwable != null) {
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    public static void logError(boolean debuggable, Throwable throwable) {
        logException(debuggable, throwable);
    }

    public static void logError(boolean debuggable, String message) {
        if (debuggable) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void warn(boolean debuggable, String message) {
        if (debuggable) {
            Log.w(TAG, String.valueOf(message));
        }
    }
}
