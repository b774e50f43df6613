/*
 * A single shared timestamp serves every guarded button, so a tap on any one of them blocks all of
 * them for 500 ms.
 */
package unnamed;

import android.os.SystemClock;

/** Lets one click through per half second, so a double tap does not run a button's action twice. */
public final class ClickGuard {

    private static final long INTERVAL_MILLIS = 500;
    private static final ClickGuard INSTANCE = new ClickGuard();

    /**
     * Starts at minus the interval so that even a click right after boot passes: 100 − (−500) =
     * 600, which is at least 500.
     */
    private long lastClick = -INTERVAL_MILLIS;

    public static ClickGuard getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MILLIS) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
