/*
 * The single callback a screen implements to learn that its page went back.
 */
package unnamed;

/** A screen told that its shown page went back. */
public interface NavigationCallback {
    void onNavigatedBack();
}
