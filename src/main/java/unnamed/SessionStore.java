package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Persistent data of the home-internet login: the remembered credential, the subscriber's
 * account names, the picture-login set-up and the one-time password request in progress. One
 * SharedPreferences file; every setter writes through at once.
 */
public class SessionStore {

    private static final String FILE_NAME = "melveren_session";

    private static final String KEY_REMEMBER_ME = "remember-me";
    private static final String KEY_MSISDN = "msisdn";
    private static final String KEY_MSISDN_PENDING = "msisdn-pending";
    private static final String KEY_DEVICE_ID = "device-id";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_LOGIN_USERNAME = "login-username";
    private static final String KEY_MELVEREN_USERNAME = "melveren-username";
    private static final String KEY_MELVEREN_PASSWORD = "melveren-password";
    private static final String KEY_ADSL_USERNAME = "adsl-username";
    private static final String KEY_SERVICE_ID = "service-id";
    private static final String KEY_SSO_CREDENTIAL = "sso-credential";
    private static final String KEY_SESSION_TOKEN = "session-token";
    private static final String KEY_CUSTOMER_ID = "customer-id";
    private static final String KEY_ACCOUNT_TYPE = "account-type";
    private static final String KEY_SELECTED_ACCOUNT = "selected-account";
    private static final String KEY_IMAGE_LOGIN = "image-login-enabled";
    private static final String KEY_IMAGE_NAMES = "image-names";
    private static final String KEY_PICTURE_LOGIN_SAVED = "picture-login-saved";
    private static final String KEY_BLOCKED_UNTIL = "password-blocked-until";
    private static final String KEY_PASSWORD_REQUEST = "password-request";

    private static SessionStore instance;

    private final SharedPreferences preferences;

    private SessionStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SessionStore get(Context context) {
        if (instance == null) {
            instance = new SessionStore(context);
        }
        return instance;
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // remembered credential

    public boolean isRememberMe() {
        return preferences.getBoolean(KEY_REMEMBER_ME, false);
    }

    public void setRememberMe(boolean rememberMe) {
        putBoolean(KEY_REMEMBER_ME, rememberMe);
    }

    /** The phone number or e-mail last entered on the login screen. */
    public void setMsisdn(String msisdn) {
        putString(KEY_MSISDN, msisdn);
    }

    public String getSavedMsisdn() {
        return preferences.getString(KEY_MSISDN, "");
    }

    /** Keeps the credential for the login screen and marks it as remembered. */
    public void rememberSsoCredential(String ssoCredential) {
        setMsisdn(ssoCredential);
        setRememberMe(true);
    }

    public void setRememberedCredential(String ssoCredential) {
        rememberSsoCredential(ssoCredential);
    }

    /** Set while a number handed over from another screen still has to be shown in the login field. */
    public boolean isMsisdnPending() {
        return preferences.getBoolean(KEY_MSISDN_PENDING, false);
    }

    public void setMsisdnPending(boolean pending) {
        putBoolean(KEY_MSISDN_PENDING, pending);
    }

    // subscriber data

    public void setDeviceId(String deviceId) {
        putString(KEY_DEVICE_ID, deviceId);
    }

    public void saveDeviceId(String deviceId) {
        setDeviceId(deviceId);
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    public void setUsername(String username) {
        putString(KEY_USERNAME, username);
    }

    public void setLoginUsername(String loginUsername) {
        putString(KEY_LOGIN_USERNAME, loginUsername);
    }

    /** The user name the subscriber logs in with. */
    public String getUserName() {
        return preferences.getString(KEY_LOGIN_USERNAME, null);
    }

    public void setMelverenUsername(String melverenUsername) {
        putString(KEY_MELVEREN_USERNAME, melverenUsername);
    }

    public void setMelverenPassword(String melverenPassword) {
        putString(KEY_MELVEREN_PASSWORD, melverenPassword);
    }

    public void setAdslUsername(String adslUsername) {
        putString(KEY_ADSL_USERNAME, adslUsername);
    }

    public void setServiceId(String serviceId) {
        putString(KEY_SERVICE_ID, serviceId);
    }

    public void setAdslServiceId(String adslServiceId) {
        setServiceId(adslServiceId);
    }

    public void setSsoCredential(String ssoCredential) {
        putString(KEY_SSO_CREDENTIAL, ssoCredential);
    }

    public void setSessionToken(String sessionToken) {
        putString(KEY_SESSION_TOKEN, sessionToken);
    }

    public String getSessionToken() {
        return preferences.getString(KEY_SESSION_TOKEN, null);
    }

    public String getCustomerId() {
        return preferences.getString(KEY_CUSTOMER_ID, null);
    }

    public String getAccountType() {
        return preferences.getString(KEY_ACCOUNT_TYPE, null);
    }

    /** The subscription (ADSL number) chosen as default among the user's subscriptions. */
    public void setSelectedAccount(String adslNo) {
        putString(KEY_SELECTED_ACCOUNT, adslNo);
    }

    public String getDefaultAccount() {
        return preferences.getString(KEY_SELECTED_ACCOUNT, null);
    }

    // ints

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getIntValue(String key) {
        return getInt(key);
    }

    public void setIntValue(String key, int value) {
        putInt(key, value);
    }

    // picture login

    public boolean isImageLoginEnabled() {
        return preferences.getBoolean(KEY_IMAGE_LOGIN, false);
    }

    public void setImageLoginEnabled(boolean enabled) {
        putBoolean(KEY_IMAGE_LOGIN, enabled);
    }

    /** True once the picture names (image id to drawable name) have been stored. */
    public boolean isStored() {
        return preferences.contains(KEY_IMAGE_NAMES);
    }

    public void saveImageNames(HashMap<UUID, String> names) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<UUID, String> entry : names.entrySet()) {
                json.put(entry.getKey().toString(), entry.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        putString(KEY_IMAGE_NAMES, json.toString());
    }

    /** The stored picture names in the order they were saved; empty when none are stored. */
    public HashMap<UUID, String> loadImageNames() {
        LinkedHashMap<UUID, String> names = new LinkedHashMap<>();
        try {
            JSONObject json = new JSONObject(preferences.getString(KEY_IMAGE_NAMES, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                names.put(UUID.fromString(key), json.getString(key));
            }
        } catch (JSONException e) {
            names.clear();
        }
        return names;
    }

    /** Marks the picture login of the stored subscriber as set up. */
    public void save() {
        putBoolean(KEY_PICTURE_LOGIN_SAVED, true);
    }

    /** Writes everything to disk now rather than in the background. */
    public void commit() {
        preferences.edit().commit();
    }

    /** True when the stored subscriber has set up picture login. */
    public boolean isSsoSetupDone() {
        return preferences.getBoolean(KEY_PICTURE_LOGIN_SAVED, false);
    }

    public boolean shouldSelectPictureId() {
        return isSsoSetupDone();
    }

    /** True when a subscriber with picture login is stored, so login starts at picture selection. */
    public boolean hasSavedAccount() {
        return isSsoSetupDone() && isStored();
    }

    // one-time password request in progress

    /** Time (ms) until which no new password may be requested. */
    public void setBlockedUntil(long timeMillis) {
        preferences.edit().putLong(KEY_BLOCKED_UNTIL, timeMillis).apply();
    }

    public void setCodeExpiryTime(long timeMillis) {
        setBlockedUntil(timeMillis);
    }

    public long getBlockedUntil() {
        return preferences.getLong(KEY_BLOCKED_UNTIL, 0L);
    }

    /** The JSON of the last password request, kept so it can be sent again. */
    public void setResendData(String requestJson) {
        putString(KEY_PASSWORD_REQUEST, requestJson);
    }

    public void setPendingRequest(String requestJson) {
        setResendData(requestJson);
    }

    public String getPasswordInfoJson() {
        return preferences.getString(KEY_PASSWORD_REQUEST, null);
    }

    public void clearLoginData() {
        preferences.edit().remove(KEY_BLOCKED_UNTIL).apply();
    }

    public void clearPasswordData() {
        preferences.edit().remove(KEY_PASSWORD_REQUEST).apply();
    }

    /** Forgets the stored subscriber entirely. */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
