/*
 * A lazily made process-wide singleton whose reset clears only UserSession's logged-in flag.
 */
package unnamed;

/**
 * The home-internet login of this run of the app.
 */
public class LoginSession {

    private static LoginSession instance;

    /**
     * Synchronized, so two threads calling it first at the same time still share one instance.
     */
    public static synchronized LoginSession getInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    /** Drops the logged-in state, so the login starts over; remembered data stays. */
    public void reset() {
        UserSession.getInstance().setLoggedIn(false);
    }
}
