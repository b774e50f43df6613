package unnamed;

/**
 * Steps of a digital package's purchase: asked, approved, cancelled.
 */
public enum TrackingAction {
    PURCHASE,
    APPROVE,
    CANCEL
}
