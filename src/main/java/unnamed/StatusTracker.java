/*
 * One eagerly made instance forwards each event unchanged to the event recorder's shared instance.
 */
package unnamed;

/**
 * Records usage request outcomes in the event tracker.
 */
public final class StatusTracker {

    private static final StatusTracker INSTANCE = new StatusTracker();

    private StatusTracker() {
    }

    public static StatusTracker getInstance() {
        return INSTANCE;
    }

    public void track(StatusEvent event) {
        EventRecorder.getInstance().track(event);
    }
}
