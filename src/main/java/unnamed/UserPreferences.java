/*
 * Keeps the chosen subscription's username in a private preferences file behind a lazily created,
 * synchronized singleton bound to the application context. The value survives restarts, and apply
 * writes it in memory at once and to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home-internet user's choices kept across starts: the subscription chosen as the one in use.
 */
public final class UserPreferences {

    private static final String FILE_NAME = "melveren_user_preferences";
    private static final String KEY_USERNAME = "username";

    private static UserPreferences instance;

    private final SharedPreferences preferences;

    private UserPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }

    public void setUsername(String username) {
        preferences.edit().putString(KEY_USERNAME, username).apply();
    }

    public String getUsername() {
        // Null until a username has been stored, or after null was stored.
        return preferences.getString(KEY_USERNAME, null);
    }
}
