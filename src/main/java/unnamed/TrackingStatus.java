/*
 * When passed to TrackingEvent, the constant's name is written as the status text, so SUCCESS
 * becomes "SUCCESS".
 */
package unnamed;

/**
 * Outcome of a tracked action.
 */
public enum TrackingStatus {
    SUCCESS,
    FAIL
}
