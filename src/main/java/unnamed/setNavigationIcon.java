package unnamed;

/**
 * Outcome of a tracked operation.
 */
public enum setNavigationIcon {
    SUCCESS,
    FAIL
}
