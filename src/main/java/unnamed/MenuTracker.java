/*
 * Lazily created singleton that forwards each menu tap event unchanged to the tracker returned by
 * Analytics.getTracker().
 */
package unnamed;

/**
 * Tracks taps on menu entries through the app's event tracker.
 */
public class MenuTracker {

    private static MenuTracker instance;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized MenuTracker getInstance() {
        if (instance == null) {
            instance = new MenuTracker();
        }
        return instance;
    }

    public void track(MenuTrackingEvent event) {
        Analytics.getTracker().track(event);
    }
}
