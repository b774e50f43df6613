/*
 * Contract with a single method: handleBack returns true when the screen used the key, and false
 * to let the default run.
 */
package unnamed;

/** A screen that handles the back key itself: true when it did. */
public interface BackKeyHandler {

    boolean handleBack();
}
