/*
 * Two-valued result, success or failure, of an operation being tracked.
 */
package unnamed;

/**
 * Outcome of a tracked operation.
 */
public enum OperationStatus {
    SUCCESS,
    FAIL
}
