package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event of an action with its outcome and a label (e.g. the problem found).
 */
public class TrackingEvent extends BaseEvent {

    public TrackingEvent(TrackingStatus status, String label) {
        super("TrackingEvent");
        putString("status", String.valueOf(status));
        putString("label", label);
    }
}
