/*
 * Two states of the text animation of a typed notification.
 */
package unnamed;

/**
 * Where a typed notification is: still typing, or all of its text shown.
 */
public enum SAAnimatedText {
    Typing, Done
}
