/*
 * Singleton in-memory log of analytics. track and trackScreen turn events and screen names into
 * text entries; record writes each to the log and appends it to a list that keeps only the newest
 * 100; getRecorded hands out a snapshot. trackEvent, logEvent and the one-argument trackScreen all
 * funnel into these same methods.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.zenmefen.oim.analytics.events.BaseEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records the app's analytics events and screen views. No analytics service is linked into this
 * build, so each event is written to the log and the latest ones are kept in memory, where the
 * screens' callers (and tests) can read them back.
 */
public final class AnalyticsTracker {

    private static final String TAG = "Analytics";
    /**
     * Cap on kept entries: when the 101st arrives the oldest is dropped first, so the list never
     * holds more than 100.
     */
    private static final int MAX_KEPT = 100;
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final List<String> recorded = new ArrayList<>();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Static form used by some screens.
     */
    public static void trackEvent(Object event) {
        INSTANCE.track(event);
    }

    /**
     * Records one event; its text form is the event name with its parameters, followed, for an event with a short
     * code, by that code and its coded fields.
     */
    public void track(Object event) {
        // Coded BaseEvents get their code and coded fields appended after the event's own text. A
        // BaseEvent whose code is null is recorded like any other object.
        if (event instanceof BaseEvent && ((BaseEvent) event).eventCode() != null) {
            BaseEvent coded = (BaseEvent) event;
            record("event: " + event + " " + coded.eventCode() + coded.getCodedFields());
        } else if (event != null) {
            record("event: " + event);
        }
    }

    public void trackScreen(Activity activity, String screenName) {
        // A null screen name records nothing.
        if (screenName != null) {
            record("screen: " + screenName);
        }
    }

    public void trackScreen(String screenName) {
        trackScreen(null, screenName);
    }

    /**
     * The recorded entries, oldest first ("event: ..." or "screen: ...").
     */
    public List<String> getRecorded() {
        synchronized (recorded) {
            return Collections.unmodifiableList(new ArrayList<>(recorded));
        }
    }

    private void record(String entry) {
        // Logged before the lock is taken, so the log line appears even while another thread holds
        // the list.
        Log.i(TAG, entry);
        synchronized (recorded) {
            // At the cap, index 0 is removed before adding, keeping the list oldest first.
            if (recorded.size() == MAX_KEPT) {
                recorded.remove(0);
            }
            recorded.add(entry);
        }
    }

    /** Records an event known by its number (the product screens' buttons). */
    public void logEvent(int event) {
        // The number becomes the event text: logEvent(7) records "event: event_7".
        track("event_" + event);
    }
}
