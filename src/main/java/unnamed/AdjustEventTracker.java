/*
 * Sends an Adjust event built from the given token; the token alone picks which event is counted,
 * and no other data is attached.
 */
package unnamed;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Sends a conversion event to Adjust by its event token (a package carries the token of its
 * purchase event).
 */
public final class AdjustEventTracker {

    private AdjustEventTracker() {
    }

    public static void trackEvent(String eventToken) {
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }
}
