/*
 * Passes each posted event straight to the analytics tracker; the tracker is the only receiver.
 */
package unnamed;

/**
 * The app's event bus: events posted on it (request outcomes) reach the analytics tracker.
 */
public final class AppEventBus {

    private static final AppEventBus DEFAULT = new AppEventBus();

    private AppEventBus() {
    }

    public static AppEventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        // The tracker runs synchronously on the caller's thread.
        AnalyticsTracker.getInstance().track(event);
    }
}
