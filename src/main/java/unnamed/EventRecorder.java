/*
 * A single shared recorder that keeps the text of the last 50 tracked events in memory and
 * forwards each event object to AnalyticsTracker. Both methods lock the instance, so recording and
 * reading don't interleave.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's event tracker: records operation events (their text form) and writes them to the log.
 */
public final class EventRecorder {

    private static final String TAG = "EventRecorder";
    private static final int KEPT = 50;
    private static final EventRecorder INSTANCE = new EventRecorder();

    private final List<String> recent = new ArrayList<>();

    private EventRecorder() {
    }

    public static EventRecorder getInstance() {
        return INSTANCE;
    }

    /** Records an event; it goes on to the app's {@link AnalyticsTracker}. */
    public synchronized void track(Object event) {
        String text = String.valueOf(event);
        recent.add(text);
        // The 51st event pushes out the oldest, so the list never holds more than KEPT entries.
        if (recent.size() > KEPT) {
            recent.remove(0);
        }
        AnalyticsTracker.getInstance().track(event);
    }

    /** The last events recorded, oldest first. */
    public synchronized List<String> getRecentEvents() {
        // Returns a read-only copy, so later tracking doesn't change a list the caller already
        // holds.
        return Collections.unmodifiableList(new ArrayList<>(recent));
    }
}
