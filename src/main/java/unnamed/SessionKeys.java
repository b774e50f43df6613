/*
 * Constant keys for SessionStore.getInt and putInt; since getInt defaults to 0, a key that was
 * never written reads as 0, for example CURRENT_USER before any user is stored.
 */
package unnamed;

/**
 * Keys of the int values the home-internet login keeps in {@link SessionStore}.
 */
public final class SessionKeys {

    /**
     * Login state after a single-password login: 0 (and 6) offer picture login next time, any
     * other value goes straight to the menu. The same value the login screens keep under
     * {@link AppState#MENU_MODE_KEY}.
     */
    public static final String LOGIN_STATE = AppState.MENU_MODE_KEY;

    /** Index of the subscriber whose data is stored; 0 after a switch to a different user. */
    public static final String CURRENT_USER = "current-user";

    private SessionKeys() {
    }
}
