/*
 * Sends a screen name to AnalyticsTracker, skipping null or empty names, and builds names from
 * class names.
 */
package unnamed;

/**
 * Logs which screen (or message) is shown, under a readable screen name.
 */
public final class ScreenLogger {

    private ScreenLogger() {
    }

    public static void log(String screen) {
        if (screen != null && !screen.isEmpty()) {
            AnalyticsTracker.getInstance().trackScreen(screen);
        }
    }

    /**
     * A screen's name is its class's simple name without an "Activity" or "Fragment" suffix.
     */
    public static String screenName(Class<?> screenClass) {
        // Only one suffix is removed, and Activity is checked first: "LoginActivity" gives
        // "Login", "ActivityFragment" gives "Activity", and a class named "Activity" gives "",
        // which log then ignores.
        String name = screenClass.getSimpleName();
        if (name.endsWith("Activity")) {
            return name.substring(0, name.length() - "Activity".length());
        }
        if (name.endsWith("Fragment")) {
            return name.substring(0, name.length() - "Fragment".length());
        }
        return name;
    }
}
