/*
 * Static pass-through: log hands the throwable straight to ErrorLogger.log and adds nothing.
 */
package unnamed;

/**
 * Reports a caught exception; the app's error log does the work.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void log(Throwable throwable) {
        ErrorLogger.log(throwable);
    }
}
