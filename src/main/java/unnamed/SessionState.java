/*
 * Reports the login state by asking the application instance, without storing anything itself.
 */
package unnamed;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Whether a mobile line is signed in.
 */
public final class SessionState {

    private SessionState() {
    }

    public static boolean isActive() {
        return AveaOIMApplication.getInstance().isUserLoggedIn();
    }
}
