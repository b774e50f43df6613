package unnamed;

/**
 * Where screens post their analytics events; they go to the app's event tracker.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventTracker.getInstance().track(event);
    }
}
