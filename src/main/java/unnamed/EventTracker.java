/*
 * A single shared instance with no state. track and trackScreen pass their arguments unchanged to
 * the matching AnalyticsTracker methods, which is where EventBus posts also end up.
 */
package unnamed;

import android.app.Activity;

/**
 * Event tracking as the older screens call it; everything goes to {@link AnalyticsTracker}.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(Object event) {
        AnalyticsTracker.getInstance().track(event);
    }

    public void trackScreen(Activity activity, String screenName) {
        AnalyticsTracker.getInstance().trackScreen(activity, screenName);
    }
}
