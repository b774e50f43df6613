/*
 * Holds a single constant; the private constructor keeps the class from being instantiated.
 */
package unnamed;

/** Map settings of the route screen. */
public final class MapConstants {

    /** Street level: the route's start and its surroundings. */
    public static final float DEFAULT_ZOOM = 15f;

    private MapConstants() {
    }
}
