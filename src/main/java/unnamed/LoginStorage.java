/*
 * A process-wide store over a private preferences file: the latest login is kept as Gson JSON
 * under one key and the last mobile number as plain text under another. init makes the single
 * instance from the application context; get makes it on first use when nobody called init. Reads
 * return null when nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.data.model.login.LatestLogin;

/**
 * Keeps the latest login (user, line and channel) and the last mobile number across app
 * restarts, in the app's private preferences.
 */
public final class LoginStorage {

    private static final String PREFS = "latest_login";
    private static final String KEY_LATEST_LOGIN = "latest_login";
    private static final String KEY_MSISDN = "stored_msisdn";

    private static LoginStorage instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private LoginStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Keeps only the application context, so the store never holds on to a screen; calls after the
     * first change nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new LoginStorage(context.getApplicationContext());
        }
    }

    public static synchronized LoginStorage get() {
        if (instance == null) {
            // Falls back to the application instance when nothing called init first.
            init(AveaOIMApplication.getInstance());
        }
        return instance;
    }

    /**
     * The stored login, or null when nobody has logged in (or after {@link #clear()}).
     */
    public LatestLogin getLatestLogin() {
        String json = preferences.getString(KEY_LATEST_LOGIN, null);
        if (json == null) {
            return null;
        }
        try {
            // Stored JSON that Gson cannot parse is treated like no login instead of failing the
            // caller.
            return gson.fromJson(json, LatestLogin.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void save(LatestLogin latestLogin) {
        // apply writes in the background, but later reads through the same preferences see the new
        // value at once.
        preferences.edit().putString(KEY_LATEST_LOGIN, gson.toJson(latestLogin)).apply();
    }

    public String getStoredMsisdn() {
        return preferences.getString(KEY_MSISDN, null);
    }

    public void saveMsisdn(String msisdn) {
        preferences.edit().putString(KEY_MSISDN, msisdn).apply();
    }

    /**
     * Forgets the stored login; the last mobile number is kept for the login form.
     */
    public void clear() {
        preferences.edit().remove(KEY_LATEST_LOGIN).apply();
    }
}
