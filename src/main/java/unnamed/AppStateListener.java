/*
 * Counts resumed activities to tell whether the app is in the foreground, and remembers when the
 * last pause happened so the time spent in the background can be measured.
 */
package unnamed;

/**
 * Follows whether one of the app's screens is in the foreground: the application reports each
 * activity resume and pause to it.
 */
public class AppStateListener {

    private int resumedCount;
    private long lastPausedAt;

    public void onActivityResumed() {
        resumedCount++;
    }

    public void onActivityPaused() {
        // An unmatched pause cannot push the count below zero, so a missed resume does not leave
        // the app stuck in the background.
        if (resumedCount > 0) {
            resumedCount--;
        }
        // Recorded on every pause, even when the count was already zero.
        lastPausedAt = System.currentTimeMillis();
    }

    /** The application's report: a screen became visible (resumed) or hidden (paused). */
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            onActivityResumed();
        } else {
            onActivityPaused();
        }
    }

    public boolean isInForeground() {
        return resumedCount > 0;
    }

    /** Milliseconds since the last pause, or 0 while a screen is in the foreground. */
    public long getBackgroundTime() {
        // Also 0 before the first pause. Otherwise it is now minus the last pause: paused at 1000
        // ms and asked at 4500 ms gives 3500.
        return isInForeground() || lastPausedAt == 0 ? 0 : System.currentTimeMillis() - lastPausedAt;
    }
}
