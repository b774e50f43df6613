/*
 * Event object whose text, "screen_view", is all it carries.
 */
package unnamed;

/**
 * A screen was shown: the guest bill payment screen tracks it when it opens.
 */
public class ScreenViewEvent {

    @Override
    public String toString() {
        return "screen_view";
    }
}
