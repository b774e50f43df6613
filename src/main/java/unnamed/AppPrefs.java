package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login choices kept on the device (SharedPreferences "login_preferences"): the remembered
 * user and its last login answer, the fingerprint login (enabled, its password and user, and what
 * the user answered to the activation offer) and the security-image login (enabled, the chosen
 * image as its token). The image login flag is the session's ({@link SessionManager}).
 * Setters change the values in memory; {@link #save()} (or {@link #commit()}) writes them.
 */
public final class AppPrefs {

    private static final String PREFS_NAME = "login_preferences";
    private static AppPrefs instance;

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private AppPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static synchronized AppPrefs get(Context context) {
        if (instance == null || !instance.prefs.equals(context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    public void save() {
        editor.apply();
    }

    public void commit() {
        editor.commit();
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public void setUserId(String userId) {
        editor.putString("userId", userId).apply();
    }

    public void setUserKey(String userKey) {
        editor.putString("userKey", userKey).apply();
    }

    /** The last login answer (JSON) kept on the device. */
    public String getLoginResponse() {
        return prefs.getString("loginResponse", "");
    }

    public void setLoginResponse(String response) {
        editor.putString("loginResponse", response);
    }

    public void setLoginMode(int mode) {
        editor.putInt("loginMode", mode);
    }

    public void setRemember(boolean remember) {
        editor.putBoolean("remember", remember).apply();
    }

    /** A user was remembered on this device (a security image was chosen for it). */
    public boolean isRemembered() {
        return !getUserId().isEmpty() && !prefs.getString("token", "").isEmpty();
    }

    public void setState(int state) {
        editor.putInt("state", state);
    }

    public void setToken(String token) {
        editor.putString("token", token).apply();
    }

    public void setImageLoginEnabled(boolean enabled) {
        SessionManager.getInstance().setImageLoginEnabled(enabled);
    }

    public void setImageLoginPopupEnabled(boolean enabled) {
        editor.putBoolean("imageLoginPopup", enabled);
    }

    public void setFingerprintEnabled(boolean enabled) {
        editor.putBoolean("fingerprintEnabled", enabled).apply();
    }

    public String getFingerprintPassword() {
        return prefs.getString("fingerprintPassword", "");
    }

    public void setFingerprintPassword(String password) {
        editor.putString("fingerprintPassword", password).apply();
    }

    public String getFingerprintUserId() {
        return prefs.getString("fingerprintUserId", "");
    }

    public void setFingerprintUserId(String userId) {
        editor.putString("fingerprintUserId", userId).apply();
    }

    /** The answer to the fingerprint offer: 1 later, 2 declined. */
    public void setActivationState(int state) {
        editor.putInt("fingerprintActivationState", state).apply();
    }
}
