/*
 * Three ways to build the same base event. One takes a free name and adds no properties; the other
 * two use the fixed name "TrackingEvent" with a "status" property, and the action form adds a
 * "label" as well.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * An event under a name given at run time (a push notification's tracking name and action), or the tracking event
 * of an action with its outcome and a label (e.g. the problem found).
 */
public class TrackingEvent extends BaseEvent {

    public TrackingEvent(String name) {
        super(name);
    }

    /** The outcome of a screen's request (a guest's other-apps list). */
    public TrackingEvent(RequestStatus status) {
        super("TrackingEvent");
        // name() needs a non-null status.
        putString("status", status.name());
    }

    public TrackingEvent(TrackingStatus status, String label) {
        super("TrackingEvent");
        // String.valueOf writes "null" for a missing status instead of failing.
        putString("status", String.valueOf(status));
        putString("label", label);
    }
}
