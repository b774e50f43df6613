/*
 * Hands the support screens the shared AnalyticsTracker instance; it holds no state and cannot be
 * instantiated.
 */
package unnamed;

/**
 * The tracker of the technical support screens: the app's analytics tracker.
 */
public final class TrackingManager {

    private TrackingManager() {
    }

    public static AnalyticsTracker getTracker() {
        return AnalyticsTracker.getInstance();
    }
}
