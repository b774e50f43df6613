/*
 * Stores the picture login flag and its token in a private preferences file behind a lazily
 * created, synchronized singleton bound to the application context. Both values are only written
 * here, through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home-internet user's own choices, kept in their own SharedPreferences file.
 */
public class UserSettings {

    private static final String FILE_NAME = "melveren_user_settings";
    private static final String KEY_IMAGE_LOGIN = "image-login";
    private static final String KEY_TOKEN = "token";

    private static UserSettings instance;

    private final SharedPreferences preferences;

    private UserSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserSettings getInstance(Context context) {
        if (instance == null) {
            instance = new UserSettings(context);
        }
        return instance;
    }

    /** Whether the user logs in with a picture. */
    public void setImageLogin(boolean enabled) {
        preferences.edit().putBoolean(KEY_IMAGE_LOGIN, enabled).apply();
    }

    /** The token of the picture login; null forgets it. */
    public void setToken(String token) {
        // Passing null to putString removes the key, which is how the token is forgotten.
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }
}
