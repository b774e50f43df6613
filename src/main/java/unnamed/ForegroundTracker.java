/*
 * A static flag that start sets and stop clears; it starts false, so isForeground reports false
 * until the first start.
 */
package unnamed;

/**
 * Whether the home-phone menu page is in the foreground (between its resume and pause).
 */
public final class ForegroundTracker {

    private static boolean foreground;

    private ForegroundTracker() {
    }

    public static void start() {
        foreground = true;
    }

    public static void stop() {
        foreground = false;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
