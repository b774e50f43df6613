/*
 * Four operation states, with SUCCESS shared by both uses.
 */
package unnamed;

/** The state of an operation: reported as a result (SUCCESS, FAIL) or followed while it runs (LOADING, SUCCESS, ERROR). */
public enum ResultStatus {
    SUCCESS,
    FAIL,
    LOADING,
    ERROR
}
