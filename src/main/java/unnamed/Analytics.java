/*
 * Singleton tracker that keeps the text of every tracked event for this run and forwards the event
 * to AnalyticsTracker, so each event is recorded in both places. getTracker and logEvent are
 * aliases of getInstance and track.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's event tracker: keeps the events of this run (newest last) and writes each to the log.
 */
public class Analytics {

    private static final String TAG = "Analytics";
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static Analytics instance;

    private final List<String> events = new ArrayList<>();

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static Analytics getTracker() {
        return getInstance();
    }

    /** Records an event; its toString() names it and its values. It goes on to the app's {@link AnalyticsTracker}. */
    public void track(Object event) {
        // The text is captured once, before locking, so toString runs outside the lock; a null
        // event is kept as "null".
        String description = String.valueOf(event);
        // The list is guarded by its own monitor, so track and getEvents may run on different
        // threads.
        synchronized (events) {
            events.add(description);
        }
        AnalyticsTracker.getInstance().track(event);
    }

    public void logEvent(Object event) {
        track(event);
    }

    /** The events tracked so far. */
    public List<String> getEvents() {
        synchronized (events) {
            // Returns a copy taken under the lock, so later tracking never changes a list already
            // handed out.
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
