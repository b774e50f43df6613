/*
 * A plain two-value outcome that carries nothing beyond the constant's name.
 */
package unnamed;

/** The result a package list's tracking event reports. */
public enum TrackingResult {
    SUCCESS,
    FAIL
}
