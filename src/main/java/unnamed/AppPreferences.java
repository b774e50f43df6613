/*
 * Reads and writes the app's general settings in one private preferences file. This covers the
 * installation token, the first-launch, remember and PIN-tip flags, and the signed-in user's JSON
 * for the widget. It also holds the widget's cached prepaid and postpaid dashboards with the time
 * each arrived, and which widgets are placed. Every setter writes at once with apply. Getters
 * return a default (0, false, empty or null) when nothing was stored.
 */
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
    private static final String KEY_USER_DATA = "user-data";
    private static final String KEY_PREPAID_DASHBOARD = "prepaid-dashboard";
    private static final String KEY_POSTPAID_DASHBOARD = "postpaid-dashboard";
    /**
     * Suffix appended to a dashboard key to form the key of its timestamp, for example
     * prepaid-dashboard-update-time.
     */
    private static final String KEY_UPDATE_TIME = "-update-time";
    private static final String KEY_LARGE_WIDGET_ACTIVE = "large-widget-active";
    private static final String KEY_SMALL_WIDGET_ACTIVE = "small-widget-active";

    private final SharedPreferences preferences;
    private final Context appContext;

    /**
     * Only the application context is kept, so holding this object does not keep an activity
     * alive.
     */
    private AppPreferences(Context context) {
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Each call makes a new object, but all of them read and write the same preferences file.
        return new AppPreferences(context);
    }

    /** The stored value, or 0 when none was stored. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply changes the value in memory at once and writes it to disk in the background.
        preferences.edit().putInt(key, value).apply();
    }

    /** The token the init request handed out for this installation. */
    public String getAppToken() {
        // Null, not empty, when no token has been stored yet.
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

    /** The signed-in mobile user as JSON (for the home-screen widget); empty when nobody is signed in. */
    public String getUserData() {
        return preferences.getString(KEY_USER_DATA, "");
    }

    public void setUserData(String userData) {
        preferences.edit().putString(KEY_USER_DATA, userData).apply();
    }

    /** The app's version name, as the services are told it. */
    public String getVersion() {
        try {
            // Looks up this package's own version name; any failure of the lookup gives an empty
            // string.
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The widget's last prepaid dashboard answer (JSON), empty when none; kept with the time it came. */
    public String getPrepaidDashboard() {
        return preferences.getString(KEY_PREPAID_DASHBOARD, "");
    }

    public void setPrepaidDashboard(String json) {
        // The JSON and the current time are written in one edit, so the stored timestamp always
        // belongs to the stored answer.
        preferences.edit().putString(KEY_PREPAID_DASHBOARD, json)
                .putLong(KEY_PREPAID_DASHBOARD + KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
    }

    public long getPrepaidUpdateTimeMillis() {
        // 0 means no prepaid dashboard has been stored yet.
        return preferences.getLong(KEY_PREPAID_DASHBOARD + KEY_UPDATE_TIME, 0);
    }

    /** When the prepaid dashboard came, as "dd.MM.yyyy HH:mm". */
    public String getPrepaidUpdateTimeText() {
        return timeText(getPrepaidUpdateTimeMillis());
    }

    /** The widget's last postpaid dashboard answer (JSON), empty when none; kept with the time it came. */
    public String getPostpaidDashboard() {
        return preferences.getString(KEY_POSTPAID_DASHBOARD, "");
    }

    public void setPostpaidDashboard(String json) {
        // The postpaid answer and its time are likewise written together in one edit.
        preferences.edit().putString(KEY_POSTPAID_DASHBOARD, json)
                .putLong(KEY_POSTPAID_DASHBOARD + KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
    }

    public long getPostpaidUpdateTimeMillis() {
        return preferences.getLong(KEY_POSTPAID_DASHBOARD + KEY_UPDATE_TIME, 0);
    }

    public String getPostpaidUpdateTimeText() {
        return timeText(getPostpaidUpdateTimeMillis());
    }

    private static String timeText(long millis) {
        // A millisecond value of 0 (never stored) gives empty text. Any other value is formatted
        // in the device's default time zone, with the ROOT locale so the digits do not depend on
        // the language.
        return millis == 0 ? "" : new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm", java.util.Locale.ROOT).format(new java.util.Date(millis));
    }

    /** Whether a large / small home-screen widget of the app is placed. */
    public boolean isLargeWidgetActive() {
        return preferences.getBoolean(KEY_LARGE_WIDGET_ACTIVE, false);
    }

    public void setLargeWidgetActive(boolean active) {
        preferences.edit().putBoolean(KEY_LARGE_WIDGET_ACTIVE, active).apply();
    }

    public boolean isSmallWidgetActive() {
        return preferences.getBoolean(KEY_SMALL_WIDGET_ACTIVE, false);
    }

    public void setSmallWidgetActive(boolean active) {
        preferences.edit().putBoolean(KEY_SMALL_WIDGET_ACTIVE, active).apply();
    }
}
