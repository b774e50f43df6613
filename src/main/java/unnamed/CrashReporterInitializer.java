/*
 * init prepares ErrorReporter and installs a CrashHandler in front of the default
 * uncaught-exception handler that was already set. The handler records the thread name and the
 * throwable, then passes both on to that earlier handler.
 */
package unnamed;

import android.content.Context;

/**
 * Records uncaught exceptions with the error reporter before the default handler ends the process.
 */
public final class CrashReporterInitializer {

    private CrashReporterInitializer() {
    }

    public static void init(Context context) {
        ErrorReporter.getInstance().init(context);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // If init runs again, the chain is left as it is, so a CrashHandler is never wrapped in
        // another one and a crash is not recorded twice.
        if (previous instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previous));
    }

    private static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        CrashHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            ErrorReporter.getInstance().setCustomKey("thread", thread.getName());
            ErrorReporter.getInstance().recordException(throwable);
            // With no earlier handler, nothing more happens after recording.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
