/*
 * Wraps one private SharedPreferences file so the login screens read and write remembered values
 * through typed getters and setters. Each call fetches the preferences from the context again, and
 * every write is a one-key edit committed with apply, which returns before the disk write while
 * later reads in the same process already see the new value. Several setters are aliases that
 * write the same key as another setter.
 */
package com.tt.ohm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home-phone login settings kept on the device: remembered user code and password, remember-me
 * and auto-login flags, the session token and whether the FAB tutorial was shown. The login screens
 * reach it under several names (see BaseActivity).
 */
public class LoginStore {

    private static final String PREFS = "ohm_login";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REMEMBER_ME = "remember_me";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_ALTERNATE_LOGIN = "alternate_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_FAB_TUTORIAL = "fab_tutorial_shown";

    /**
     * Held for the life of the store; BaseActivity passes the activity itself.
     */
    private final Context context;

    public LoginStore(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // Storing a null String is treated by SharedPreferences as removing the key, so the
        // matching getter then returns its null default.
        prefs().edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The remembered user code, or null when none was saved. */
    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, null);
    }

    public void saveUserName(String userName) {
        put(KEY_USER_NAME, userName);
    }

    /**
     * Writes the same key as saveUserName, so getUserName returns this value.
     */
    public void setUserCode(String userCode) {
        saveUserName(userCode);
    }

    public void savePassword(String password) {
        put(KEY_PASSWORD, password);
    }

    /** The remembered login secret (password) sent with a login from the saved values. */
    public String getLoginId() {
        // Reads the key that savePassword and setLoginValue write.
        return prefs().getString(KEY_PASSWORD, null);
    }

    public void setLoginValue(String value) {
        savePassword(value);
    }

    public boolean isRememberMe() {
        // Defaults to false, so nothing counts as remembered until the flag has been set.
        return prefs().getBoolean(KEY_REMEMBER_ME, false);
    }

    public void setRememberMe(boolean rememberMe) {
        put(KEY_REMEMBER_ME, rememberMe);
    }

    public boolean isAutoLogin() {
        return prefs().getBoolean(KEY_AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autoLogin) {
        put(KEY_AUTO_LOGIN, autoLogin);
    }

    /** Whether the picture login goes through the alternate login type. */
    public boolean isAlternateLogin() {
        // This class has no setter for this key; it reads false until the key is written.
        return prefs().getBoolean(KEY_ALTERNATE_LOGIN, false);
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    /** The session value: the session token. */
    public void setValue(String value) {
        setToken(value);
    }

    public boolean isFabTutorialShown() {
        return prefs().getBoolean(KEY_FAB_TUTORIAL, false);
    }

    public void setFabTutorialShown() {
        // Only ever writes true; nothing in this class clears the flag again.
        put(KEY_FAB_TUTORIAL, true);
    }
}
