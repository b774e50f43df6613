package unnamed;

/**
 * Posted when a popup screen (the personal info form) is closed without a change, so that whoever
 * showed it can go on.
 */
public class ShowDialogResult {
}
