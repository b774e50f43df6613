/*
 * Holds placement names as constants; the private constructor keeps it from being instantiated.
 */
package unnamed;

/**
 * Names of the screens that show a story bar, reported with the story events.
 */
public final class StorylyPlacements {

    /** The guest operations screen. */
    public static final String misafir = "misafir";

    private StorylyPlacements() {
    }
}
