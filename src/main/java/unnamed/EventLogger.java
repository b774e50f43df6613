/*
 * A single shared instance whose log method passes each event object straight to AnalyticsTracker,
 * with no state or filtering of its own.
 */
package unnamed;

/**
 * Logs the home-internet screens' events through the app's analytics tracker.
 */
public final class EventLogger {

    private static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void log(Object event) {
        AnalyticsTracker.getInstance().track(event);
    }
}
