/*
 * Static pass-through that hands the event token unchanged to AdjustEventTracker, with no checks
 * of its own.
 */
package unnamed;

/**
 * Sends an attribution event by its event token.
 */
public final class AttributionEventSender {

    private AttributionEventSender() {
    }

    public static void trackEvent(String eventToken) {
        AdjustEventTracker.trackEvent(eventToken);
    }
}
