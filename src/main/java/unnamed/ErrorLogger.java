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
        Log.w(TAG, String.valueOf(throwable), throwable);
        ErrorReporter.report(throwable);
    }
}
