/*
 * Picks the icon and result line of a DialogManager dialog; only SUCCESS gets the success text.
 */
package unnamed;

/**
 * The icon of a result dialog: the operation succeeded or failed.
 */
public enum DialogIcon {
    SUCCESS,
    FAIL
}
