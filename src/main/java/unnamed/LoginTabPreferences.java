/*
 * Two boolean flags in a private preferences file, both false until set; hasTcknSaved answers true
 * when either one is set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which login tab the user wants to see: the internet / home phone (TCKN) tab is asked for when a
 * TCKN is saved or a link asked for it.
 */
public class LoginTabPreferences {

    private static final String PREFS = "login_tab_preferences";
    private static final String KEY_TCKN_SAVED = "tckn_saved";
    private static final String KEY_TCKN_TAB_REQUESTED = "tckn_tab_requested";

    private final SharedPreferences preferences;

    private LoginTabPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LoginTabPreferences from(Context context) {
        // Each call makes a new wrapper, but all of them read and write the same preferences file,
        // so the values are shared.
        return new LoginTabPreferences(context.getApplicationContext());
    }

    public boolean hasTcknSaved() {
        // A requested tab counts like a saved TCKN, and the request stays in force until
        // requestTcknTab(false) clears it.
        return preferences.getBoolean(KEY_TCKN_SAVED, false) || preferences.getBoolean(KEY_TCKN_TAB_REQUESTED, false);
    }

    public void setTcknSaved(boolean saved) {
        preferences.edit().putBoolean(KEY_TCKN_SAVED, saved).apply();
    }

    /**
     * Opens the TCKN tab on the next visit of the login screen.
     */
    public void requestTcknTab(boolean requested) {
        preferences.edit().putBoolean(KEY_TCKN_TAB_REQUESTED, requested).apply();
    }
}
