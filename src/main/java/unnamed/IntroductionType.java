/*
 * Declaration order is the display order, so ordinal and values() follow it.
 */
package unnamed;

/**
 * The introduction cards, in the order they are shown.
 */
public enum IntroductionType {
    MANAGE_ACCOUNTS, FAB, USER, LOGIN_OPTIONS
}
