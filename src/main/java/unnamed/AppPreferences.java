package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general settings, kept in one SharedPreferences file.
 */
public class AppPreferences {

    private static final String FILE_NAME = "app_preferences";
    private static final String KEY_APP_TOKEN = "app-token";
    private static final String KEY_LAUNCHED_BEFORE = "launched-before";
    private static AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /** Returns the stored value, or 0 when none was stored. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** The token the init request handed out for this installation. */
    public String getAppToken() {
        return preferences.getString(KEY_APP_TOKEN, null);
    }

    public void setAppToken(String appToken) {
        preferences.edit().putString(KEY_APP_TOKEN, appToken).apply();
    }

    /** Whether the app has been started on this device before. */
    public boolean isLaunchedBefore() {
        return preferences.getBoolean(KEY_LAUNCHED_BEFORE, false);
    }

    public void setLaunchedBefore(boolean launchedBefore) {
        preferences.edit().putBoolean(KEY_LAUNCHED_BEFORE, launchedBefore).apply();
    }
}
