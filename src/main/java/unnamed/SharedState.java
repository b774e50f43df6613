/*
 * Two static strings, null until a screen sets them, and seen by every caller in the process.
 */
package unnamed;

/**
 * Data shared between the home-phone call detail screens (subscriber and period JSON parts), and
 * the application-wide shared state object.
 */
public class SharedState {
    public static String aboneData;
    public static String donemData;
}
