/*
 * Two results a tracking event can report: success or failure.
 */
package unnamed;

/** The result a tracking event reports. */
public enum ResultType {
    SUCCESS,
    FAIL
}
