/*
 * Maps how a guest form was opened to a tracking value: "fab" when fromFab is true, and "menu" for
 * every other opening.
 */
package unnamed;

/**
 * Where a guest form was opened from, for tracking.
 */
public final class GuestFormSource {

    public static final String SOURCE_FAB = "fab";
    public static final String SOURCE_MENU = "menu";

    private GuestFormSource() {
    }

    public static String getSource(boolean fromFab) {
        return fromFab ? SOURCE_FAB : SOURCE_MENU;
    }
}
