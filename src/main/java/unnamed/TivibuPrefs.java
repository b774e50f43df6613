/*
 * Keeps the "new" mark of the menu's TV entry in its own preferences file. The mark is shown until
 * setEnabled(false) is written, and each get call wraps the same file through the application
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the TV (Tivibu) entry of the subscription menu is marked as new: tapping it once clears the mark.
 */
public final class TivibuPrefs {

    private final SharedPreferences preferences;

    private TivibuPrefs(Context context) {
        preferences = context.getSharedPreferences("tivibu", Context.MODE_PRIVATE);
    }

    public static TivibuPrefs get(Context context) {
        return new TivibuPrefs(context.getApplicationContext());
    }

    public boolean isEnabled() {
        // Defaults to true, so the mark shows until it has been cleared once.
        return preferences.getBoolean("new_mark", true);
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean("new_mark", enabled).apply();
    }
}
