package unnamed;

import android.util.Log;

/**
 * The app's event bus: screens post events (results of their requests) on it. Nothing in this
 * build subscribes, so a post is only logged.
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
        Log.d("EventBus", "post " + event.getClass().getSimpleName());
    }
}
