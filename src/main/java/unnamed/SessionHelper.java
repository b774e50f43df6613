/*
 * A process-wide singleton that turns the current LatestLogin into request parameters and tears
 * the session down on logout. Logout first clears and resets the stored login and drops the
 * SessionManager login flag. It then logs both home-screen widget providers out and starts the
 * login screen as a new task.
 */
package unnamed;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.widget.OIMLargeWidgetProvider;
import com.zenmefen.oim.widget.OIMSmallWidgetProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logged-in session: its parameters for requests, and logging out.
 */
public final class SessionHelper {

    private static final SessionHelper INSTANCE = new SessionHelper();

    private SessionHelper() {
    }

    public static SessionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The user's number and the current line and channel.
     */
    public Map<String, String> getSessionParams() {
        LatestLogin login = LatestLogin.getInstance();
        // The LinkedHashMap keeps the keys in insertion order: userNumber, subscriptionNumber,
        // channel.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userNumber", login.getUserNumber());
        params.put("subscriptionNumber", login.getCurrentSubscription());
        // The channel is sent by its enum name; when there is no current channel the value is
        // null, and the key is still present.
        params.put("channel", login.getCurrentChannel() == null ? null : login.getCurrentChannel().name());
        return params;
    }

    /**
     * Forgets the login and opens the login screen as a new task.
     */
    public void logout(BaseActivity activity) {
        LatestLogin.getInstance().clearLatestLogin(false);
        LatestLogin.reset();
        SessionManager.getInstance().clearSession();
        // the home-screen widgets forget the line and offer the login
        new OIMSmallWidgetProvider().logout(activity);
        new OIMLargeWidgetProvider().logout(activity);
        LoginActivity.startNewTask(activity);
    }
}
