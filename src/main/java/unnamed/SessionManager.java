/*
 * A singleton that caches four session values (push token, logged-in flag, picture-login flag and
 * image-login flag) in fields; init loads them from a private preferences file and sync writes
 * them back. getInstance(Context) runs init once, on the first call while no preferences are
 * attached. The plain getInstance does not run init, so its values stay at their defaults until
 * that happens. The boolean setters and clearSession write through at once, while setToken only
 * changes the field until the next sync.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session state of the app that outlives a screen: login flag, picture login, the push token;
 * kept in the SharedPreferences "session_manager".
 */
public final class SessionManager {
    private static final String PREFS_NAME = "session_manager";
    private static final String KEY_TOKEN = "push_token";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_PICTURE_LOGIN = "picture_login";
    private static final String KEY_IMAGE_LOGIN_ENABLED = "image_login_enabled";

    private static final SessionManager INSTANCE = new SessionManager();

    private SharedPreferences prefs;
    private String token;
    private boolean loggedIn;
    private boolean pictureLogin;
    private boolean imageLoginEnabled;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The session, loaded from the saved values on first use.
     */
    public static SessionManager getInstance(Context context) {
        // Only the first call loads from the file; later calls return the cached fields.
        if (INSTANCE.prefs == null) {
            INSTANCE.init(context);
        }
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        token = prefs.getString(KEY_TOKEN, null);
        loggedIn = prefs.getBoolean(KEY_LOGGED_IN, false);
        pictureLogin = prefs.getBoolean(KEY_PICTURE_LOGIN, false);
        imageLoginEnabled = prefs.getBoolean(KEY_IMAGE_LOGIN_ENABLED, false);
    }

    /**
     * Writes the session values to the preferences.
     */
    public synchronized void sync() {
        // Before init there is no file to write to, so changes made then live only in memory.
        if (prefs == null) {
            return;
        }
        // Writes all four values in one edit; apply updates the in-memory copy at once and writes
        // to disk in the background.
        prefs.edit()
                .putString(KEY_TOKEN, token)
                .putBoolean(KEY_LOGGED_IN, loggedIn)
                .putBoolean(KEY_PICTURE_LOGIN, pictureLogin)
                .putBoolean(KEY_IMAGE_LOGIN_ENABLED, imageLoginEnabled)
                .apply();
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized void setToken(String token) {
        // Not persisted here: the new token reaches the file only with the next sync, which any
        // boolean setter triggers.
        this.token = token;
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        sync();
    }

    public synchronized boolean isPictureLogin() {
        return pictureLogin;
    }

    public synchronized void setPictureLogin(boolean pictureLogin) {
        this.pictureLogin = pictureLogin;
        sync();
    }

    public synchronized boolean isImageLoginEnabled() {
        return imageLoginEnabled;
    }

    public synchronized void setImageLoginEnabled(boolean enabled) {
        this.imageLoginEnabled = enabled;
        sync();
    }

    /**
     * Ends the login session; the push token and the picture-login choice stay.
     */
    public synchronized void clearSession() {
        // Only the logged-in flag is reset, and it is written at once.
        loggedIn = false;
        sync();
    }

    public void clear() {
        clearSession();
    }

    /**
     * Tells the listener of the app's return to the foreground at once, as it is added when the app
     * comes to the foreground; it is not kept, since a new one comes with each return.
     */
    public void addForegroundListener(ForegroundListener listener) {
        listener.onForeground(this);
    }
}
