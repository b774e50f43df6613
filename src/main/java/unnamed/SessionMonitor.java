/*
 * Counts resumed screens in a static counter and records the elapsed-realtime moment when the
 * count falls to zero; each screen must pair its resume and pause calls.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Tracks whether one of the app's screens is in the foreground, and since when the app has been
 * in the background.
 */
public final class SessionMonitor {

    private static int resumed = 0;
    private static long backgroundSince = 0L;

    private SessionMonitor() {
    }

    public static synchronized void resume() {
        resumed++;
        backgroundSince = 0L;
    }

    public static synchronized void pause() {
        // The guard keeps an extra pause from making the count negative; e.g. two resumes then two
        // pauses give 1 and then 0, and only the second pause records the time.
        if (resumed > 0) {
            resumed--;
        }
        if (resumed == 0) {
            backgroundSince = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized boolean isInForeground() {
        return resumed > 0;
    }

    /**
     * Milliseconds the app has spent in the background; 0 while a screen is shown.
     */
    public static synchronized long getBackgroundMillis() {
        return backgroundSince == 0L ? 0L : SystemClock.elapsedRealtime() - backgroundSince;
    }
}
