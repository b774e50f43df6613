package unnamed;

/**
 * Where a library notification banner is in its animation.
 */
public enum NotificationState {
    Shown, Hidden
}
