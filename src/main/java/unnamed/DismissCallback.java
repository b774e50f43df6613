/*
 * Callbacks for when a one-time dialog closes, with a separate hook for tutorial dialogs.
 */
package unnamed;

/**
 * Told when a one-time dialog (the theme welcome, a tutorial) is closed.
 */
public interface DismissCallback {

    void onDismissed();

    void onTutorialDismissed();
}
