/*
 * Stores one subscription number in a private preferences file, so it survives restarts.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which line the navigation bar groups the current one with.
 */
public final class NavigationBarHelper {

    private static final String PREFS = "navigation_bar";
    private static final String KEY_RELATED = "related_subscription_number";

    private final SharedPreferences preferences;

    private NavigationBarHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static NavigationBarHelper getInstance(Context context) {
        // Makes a new helper on every call; the application context keeps no activity alive, and
        // every instance uses the same file.
        return new NavigationBarHelper(context.getApplicationContext());
    }

    public void setRelatedSubscriptionNumber(String number) {
        // apply writes in the background, and a null number removes the key, after which the
        // getter returns null.
        preferences.edit().putString(KEY_RELATED, number).apply();
    }

    public String getRelatedSubscriptionNumber() {
        return preferences.getString(KEY_RELATED, null);
    }
}
