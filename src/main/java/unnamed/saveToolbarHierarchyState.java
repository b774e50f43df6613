package unnamed;

/**
 * Sends an attribution event by its event token.
 */
public final class saveToolbarHierarchyState {

    private saveToolbarHierarchyState() {
    }

    public static void trackEvent(String eventToken) {
        AdjustEventTracker.trackEvent(eventToken);
    }
}
