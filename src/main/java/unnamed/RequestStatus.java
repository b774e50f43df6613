/*
 * Two outcomes a tracked request can end with, with no in-progress state.
 */
package unnamed;

/**
 * Outcome of a tracked request.
 */
public enum RequestStatus {
    SUCCESS,
    FAIL
}
