/*
 * A single shared instance, reached by either getter, that forwards every posted object unchanged
 * to EventTracker, which passes it on to AnalyticsTracker.
 */
package unnamed;

/**
 * Where screens post their events; they go to the app's event tracker.
 */
public final class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus getInstance() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventTracker.getInstance().track(event);
    }
}
