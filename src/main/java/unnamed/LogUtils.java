/*
 * Writes a recovered failure with its stack trace to the Android log under the caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logging of failures the screens recover from.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
