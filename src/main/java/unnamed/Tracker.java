/*
 * A single process-wide instance forwards events to AnalyticsTracker and keeps the push token.
 * registerDevice reads that token, so it logs only after setPushToken gave a non-null value. Both
 * token methods are synchronized, so a token set on one thread is seen by a registration on
 * another.
 */
package unnamed;

import android.util.Log;

/**
 * The app's tracking client: events go to {@link AnalyticsTracker}; the device's push token is kept
 * and the device is registered with it (no push platform is linked into this build, so the
 * registration is written to the log).
 */
public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private String pushToken;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void track(Object event) {
        AnalyticsTracker.getInstance().track(event);
    }

    public synchronized void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /** Registers the device under its push token; nothing happens before a token came. */
    public synchronized void registerDevice() {
        if (pushToken != null) {
            Log.i("Tracker", "device registered for push");
        }
    }

    /** Records that a page (by its number) was opened. */
    public void trackPage(int page) {
        // Worked: page 3 is tracked as the string event "page_3".
        track("page_" + page);
    }
}
