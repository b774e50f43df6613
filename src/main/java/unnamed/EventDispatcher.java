/*
 * A single shared instance reached through getInstance or getDefault. post and dispatch both hand
 * the event object unchanged to AnalyticsTracker, and nothing is queued or filtered here.
 */
package unnamed;

/**
 * Hands the home-internet screens' tracking events to the analytics tracker.
 */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Object event) {
        AnalyticsTracker.getInstance().track(event);
    }

    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        dispatch(event);
    }
}
