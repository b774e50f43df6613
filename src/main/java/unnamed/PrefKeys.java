/*
 * Collects the preference key names as constants; the class cannot be instantiated.
 */
package unnamed;

/**
 * Keys of the values kept in {@link AppPreferences}.
 */
public final class PrefKeys {

    /** How many times the user has logged in on this device. */
    public static final String LOGIN_COUNT = "login-count";

    private PrefKeys() {
    }
}
