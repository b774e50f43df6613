/*
 * Registered on the NetworkInitializer preferences file, it reinitialises the request layer on any
 * change in that file, whatever the key. It keeps the application context, so a listener that
 * outlives a screen does not hold the activity. getPreferences returns that same file, so callers
 * register and unregister the listener there.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reloads the request layer's base URLs (NetworkInitializer) when a base URL setting is saved, so the
 * next request goes to the new URL.
 */
public class UrlChangeCallback implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final Context context;

    public UrlChangeCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(NetworkInitializer.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        NetworkInitializer.init(context);
    }
}
