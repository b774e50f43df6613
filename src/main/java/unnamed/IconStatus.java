/*
 * A two-valued result, success or failure, sent with a tracked menu tap.
 */
package unnamed;

/**
 * Outcome reported with a tracked menu tap.
 */
public enum IconStatus {
    SUCCESS,
    FAIL
}
