/*
 * Four states; StatusEvent treats every one of them except SUCCESS as a failure.
 */
package unnamed;

/**
 * State of a {@link Resource} while it is loaded from the server.
 */
public enum Status {
    SUCCESS,
    LOADING,
    ERROR,
    FAIL
}
