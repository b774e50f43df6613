/*
 * Three kinds of line; the declaration order sets each constant's ordinal().
 */
package unnamed;

/**
 * The kind of line a tracked request was for.
 */
public enum LineType {
    MOBILE,
    FIXEDLINE,
    BROADBAND
}
