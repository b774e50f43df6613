/*
 * Passes the foreground event on to the session manager's sync; it holds no state.
 */
package unnamed;

/**
 * Told by SessionManager when the app comes back to the foreground: the session state is written
 * out again, so a push token that arrived while the app was away is kept.
 */
public class ForegroundListener {

    public void onForeground(SessionManager sessionManager) {
        sessionManager.sync();
    }
}
