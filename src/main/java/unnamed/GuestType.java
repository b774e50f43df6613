/*
 * Three kinds of line, and a guest operation is tied to one of them.
 */
package unnamed;

/**
 * The kind of line a guest operation is for.
 */
public enum GuestType {
    MOBILE,
    BROADBAND,
    FIXEDLINE
}
