package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general settings, kept in the SharedPreferences "app_preferences".
 */
public class AppPreferences {
    private static final String FILE_NAME = "app_preferences";
    private static final String KEY_APP_TOKEN = "app-token";
    private static final String KEY_LAUNCHED_BEFORE = "launched-before";
    private static final String KEY_REMEMBER_FLAG = "remember-flag";
    private static final String KEY_PIN_REMINDER_STATE = "pin-reminder-state";

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /** The stored value, or 0 when none was stored. */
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

    /** Whether the home-internet account asked to be remembered on this device. */
    public boolean isRememberFlag() {
        return preferences.getBoolean(KEY_REMEMBER_FLAG, false);
    }

    public void setRememberFlag(boolean remember) {
        preferences.edit().putBoolean(KEY_REMEMBER_FLAG, remember).apply();
    }

    /** 0 until the card reading tips of the bill payment screen have been shown, then 1. */
    public int getPinReminderState() {
        return preferences.getInt(KEY_PIN_REMINDER_STATE, 0);
    }

    public void setPinReminderState(int state) {
        preferences.edit().putInt(KEY_PIN_REMINDER_STATE, state).apply();
    }
}
