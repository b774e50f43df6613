/*
 * Stores and reads one boolean, whether notification permission was allowed, in a private
 * preferences file that every instance shares.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * The user's answer to the notification permission screen, kept in the app's settings.
 */
public class PermissionChecker {

    static final String PREFERENCES = "notification_permission";
    static final String KEY_ALLOWED = "allowed";

    private final SharedPreferences preferences = AveaOIMApplication.getAppContext()
            .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

    public boolean isAllowed() {
        // Reads false until setAllowed has been called once.
        return preferences.getBoolean(KEY_ALLOWED, false);
    }

    public void setAllowed(boolean allowed) {
        // apply() writes to disk in the background, but isAllowed sees the new value at once.
        preferences.edit().putBoolean(KEY_ALLOWED, allowed).apply();
    }
}
