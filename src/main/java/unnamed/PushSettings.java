/*
 * Lazily created singleton over a private SharedPreferences file. The flag defaults to false, so
 * the SDK handles messages itself until setEnabled(true) is called. The icon and the app name are
 * read from the application on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

/**
 * Settings of the push SDK in the host app: whether the host takes the messages itself (they are
 * then only broadcast to it), and the icon and title of the notifications the SDK shows.
 */
public final class PushSettings {

    private static final String FILE_NAME = "melveren_sdk_push";
    private static final String KEY_ENABLED = "broadcast-to-host";

    private static PushSettings instance;

    private final Context context;
    private final SharedPreferences preferences;

    private PushSettings(Context context) {
        // Keeps the application context so the singleton never holds on to an activity; once the
        // instance exists, the Context passed to later getInstance calls is ignored.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized PushSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PushSettings(context);
        }
        return instance;
    }

    /** True when the host app handles the messages (the SDK then only broadcasts them). */
    public boolean isEnabled() {
        return preferences.getBoolean(KEY_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        // apply writes to disk in the background, but isEnabled sees the new value at once.
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /** The host app's icon. */
    public int getSmallIcon() {
        return context.getApplicationInfo().icon;
    }

    /** The host app's name. */
    public String getAppName() {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, which String.valueOf turns into plain text
        // and so drops any styling.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
