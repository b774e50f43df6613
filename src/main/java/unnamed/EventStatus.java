/*
 * Two outcomes only: a tracked action is either SUCCESS or FAIL.
 */
package unnamed;

/**
 * Outcome of a tracked user action.
 */
public enum EventStatus {
    SUCCESS,
    FAIL
}
