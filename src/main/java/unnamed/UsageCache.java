/*
 * Keeps the last prepaid usage JSON in a private preferences file behind one process-wide
 * instance, so any screen can read what the dashboard last fetched. Writes use apply, so they show
 * in memory at once and reach disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last usage answers of the dashboards (JSON as the server sent them), kept so other screens
 * can read the balance without asking the server again.
 */
public final class UsageCache {

    private static final String PREFS = "usage_cache";
    private static final String KEY_PREPAID_USAGES = "prepaid_usages";

    private static UsageCache instance;

    private final SharedPreferences preferences;

    private UsageCache(Context context) {
        // The application context is held, so the singleton never keeps an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UsageCache getInstance(Context context) {
        if (instance == null) {
            instance = new UsageCache(context);
        }
        return instance;
    }

    /** The prepaid usages JSON; null when none was stored yet. */
    public String getPrepaidUsages() {
        return preferences.getString(KEY_PREPAID_USAGES, null);
    }

    public void setPrepaidUsages(String json) {
        preferences.edit().putString(KEY_PREPAID_USAGES, json).apply();
    }
}
