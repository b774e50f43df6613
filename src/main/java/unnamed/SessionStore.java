/*
 * A lazily created singleton over one private SharedPreferences file, plus a channel string read
 * once from the app resources. Getters read the file directly with per-key defaults (empty string,
 * null, false or 0). Every setter goes through putString, putBoolean or putInt, each a separate
 * apply, so two setters mean two writes. Many methods are other names that delegate to one
 * underlying key, so a write under one name changes what the others read. Picture login counts as
 * set up only when both the saved flag and the picture names are present.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvevex.AveaOIM.R;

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
    private static final String KEY_FIRST_NAME = "first-name";
    private static final String KEY_LAST_NAME = "last-name";
    private static final String KEY_ACCOUNT_NUMBER = "account-number";
    private static final String KEY_USER_TYPE = "user-type";
    private static final String KEY_MSISDN_OF_LINE = "line-msisdn";
    private static final String KEY_GIVE_INSTRUCTION = "give-instruction-enabled";
    private static final String KEY_AUTO_PAYMENT_REDIRECT = "auto-payment-redirect";
    private static final String KEY_E_INVOICE_OFFER = "e-invoice-offer-state";
    private static final String KEY_INSTRUCTION_FLOW = "instruction-flow-active";
    private static final String KEY_REFRESH = "refresh-enabled";
    private static final String KEY_ALO_PACKAGE = "has-alo-package";
    private static final String KEY_TIVIBU = "has-tivibu";
    private static final String KEY_LINE_FROZEN = "line-frozen";
    private static final String KEY_EMAIL = "email";

    private static SessionStore instance;

    private final SharedPreferences preferences;
    /** The channel the requests name (the app's platform). */
    private final String channel;

    private SessionStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Read once at construction, so getChannel always returns the value from the first
        // context's resources.
        channel = context.getString(R.string.channel);
    }

    public static synchronized SessionStore get(Context context) {
        // Only the first caller's context is used; it is reduced to the application context, so
        // the instance keeps no screen alive.
        if (instance == null) {
            instance = new SessionStore(context);
        }
        return instance;
    }

    private void putString(String key, String value) {
        // Each call opens its own editor and applies it; a read right after sees the new value,
        // because apply updates the in-memory copy at once.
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
        // Defaults to an empty string when nothing is stored.
        return preferences.getString(KEY_MSISDN, "");
    }

    /** Keeps the credential for the login screen and marks it as remembered. */
    public void rememberSsoCredential(String ssoCredential) {
        // Both keys must be written: storing the credential alone does not make isRememberMe true.
        setMsisdn(ssoCredential);
        setRememberMe(true);
    }

    public void setRememberedCredential(String ssoCredential) {
        // Same as rememberSsoCredential, with the same two writes.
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
        // Reads the login-username key, the same one getUserId reads, but returns null instead of
        // an empty string when unset.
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
        // The ADSL service id and the service id are one stored key, which setAdslNumber also
        // writes.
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
        // Null until setSelectedAccount has stored a value.
        return preferences.getString(KEY_SELECTED_ACCOUNT, null);
    }

    // ints

    public int getInt(String key) {
        // A missing key reads as 0, so callers cannot tell an unset value from a stored 0.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * getIntValue, setIntValue and saveInt are other names for getInt and putInt on the same keys.
     */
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
        // Tests only whether the key is present: a stored empty object "{}" still counts as
        // stored.
        return preferences.contains(KEY_IMAGE_NAMES);
    }

    public void saveImageNames(HashMap<UUID, String> names) {
        // Each UUID is stored under its string form as a key, with the drawable name as its value,
        // all in one JSON object string.
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<UUID, String> entry : names.entrySet()) {
                json.put(entry.getKey().toString(), entry.getValue());
            }
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so nothing is saved and the caller sees the
            // failure.
            throw new IllegalStateException(e);
        }
        putString(KEY_IMAGE_NAMES, json.toString());
    }

    /** The stored picture names in the order they were saved; empty when none are stored. */
    public HashMap<UUID, String> loadImageNames() {
        LinkedHashMap<UUID, String> names = new LinkedHashMap<>();
        try {
            // With nothing stored, the empty object "{}" is parsed, which gives an empty map.
            JSONObject json = new JSONObject(preferences.getString(KEY_IMAGE_NAMES, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                names.put(UUID.fromString(key), json.getString(key));
            }
        } catch (JSONException e) {
            // On unreadable JSON the partly filled map is emptied, so callers get all the names or
            // none.
            names.clear();
        }
        return names;
    }

    /** Marks the picture login of the stored subscriber as set up. */
    public void save() {
        // Sets the same flag that setTekSifreEnabled writes and isSsoSetupDone reads.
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
        // Both conditions are needed: the flag without picture names, or names without the flag,
        // give false. E.g. after setTekSifreEnabled(false) this is false even while the names stay
        // stored.
        return isSsoSetupDone() && isStored();
    }

    // one-time password request in progress

    /** Time (ms) until which no new password may be requested. */
    public void setBlockedUntil(long timeMillis) {
        // getBlockedUntil returns 0 when nothing is set; setCodeExpiryTime writes this same key.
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
        // Removes only the blocked-until time; the kept password request stays until
        // clearPasswordData.
        preferences.edit().remove(KEY_BLOCKED_UNTIL).apply();
    }

    public void clearPasswordData() {
        preferences.edit().remove(KEY_PASSWORD_REQUEST).apply();
    }

    /** Forgets the stored subscriber entirely. */
    public void clear() {
        // Removes every key in the file, including remember-me, the picture-login set-up, the
        // picture names and the line flags; the channel field is not affected.
        preferences.edit().clear().apply();
    }

    // ---- the subscriber of the session, as the bill, subscription and service screens read it ----

    public String getFirstName() {
        // First and last name default to empty strings, so screens can show them without null
        // checks.
        return preferences.getString(KEY_FIRST_NAME, "");
    }

    public void setFirstName(String firstName) {
        putString(KEY_FIRST_NAME, firstName);
    }

    public String getLastName() {
        return preferences.getString(KEY_LAST_NAME, "");
    }

    public void setLastName(String lastName) {
        putString(KEY_LAST_NAME, lastName);
    }

    /** The ADSL service number of the subscription in use: the login's, else the one chosen as default. */
    public String getServiceNo() {
        String serviceId = preferences.getString(KEY_SERVICE_ID, "");
        // Falls back to the default account only when the service id is empty. E.g. service id ""
        // and default "123" give "123"; service id "456" gives "456" whatever the default is; with
        // neither stored the result is "".
        return serviceId.isEmpty() && getDefaultAccount() != null ? getDefaultAccount() : serviceId;
    }

    /** The billing account number of the subscription in use. */
    public String getAccountNumber() {
        return preferences.getString(KEY_ACCOUNT_NUMBER, "");
    }

    public void setAccountNumber(String accountNumber) {
        putString(KEY_ACCOUNT_NUMBER, accountNumber);
    }

    /** The subscriber's user name; it also keys the answers the screens keep for the session. */
    public String getUserId() {
        // Same key as getUserName, but an empty string instead of null when unset; many of the
        // other-name getters below return this value.
        return preferences.getString(KEY_LOGIN_USERNAME, "");
    }

    public void setCustomerId(String customerId) {
        putString(KEY_CUSTOMER_ID, customerId);
    }

    public void setAccountType(int accountType) {
        // Stored as a string, so the int getter and the string getter share one key.
        putString(KEY_ACCOUNT_TYPE, String.valueOf(accountType));
    }

    /** The account type as a number; defaultType when none is known. */
    public int getAccountType(int defaultType) {
        try {
            // parseInt throws NumberFormatException for null or non-numeric text, so an unset type
            // yields defaultType; e.g. a stored "2" gives 2.
            return Integer.parseInt(getAccountType());
        } catch (NumberFormatException e) {
            return defaultType;
        }
    }

    /** 0: individual, 1: individual with several subscriptions, 2: business, 3: corporate. */
    public int getUserType() {
        // Unset reads as 0, the individual type.
        return preferences.getInt(KEY_USER_TYPE, 0);
    }

    public void setUserType(int userType) {
        putInt(KEY_USER_TYPE, userType);
    }

    /** The phone number of the line the subscription belongs to. */
    public String getMsisdn() {
        // When no line number is stored, falls back to the login-screen value, which itself
        // defaults to an empty string.
        return preferences.getString(KEY_MSISDN_OF_LINE, getSavedMsisdn());
    }

    public void setLineMsisdn(String msisdn) {
        putString(KEY_MSISDN_OF_LINE, msisdn);
    }

    /**
     * getToken, getSessionId and getAccessToken all return the session-token key, which setToken
     * and setSessionToken write.
     */
    public String getToken() {
        return getSessionToken();
    }

    public String getSessionId() {
        return getSessionToken();
    }

    public String getAppVersion() {
        return com.zenmefen.oim.AveaOIMApplication.getVersionName();
    }

    /** The automatic payment instruction flow is switched on (init response flag). */
    public boolean isFeatureEnabled() {
        // Read from the remote configuration, not from this file, so clear() does not change it.
        return RemoteConfig.getInstance().getBoolean("internet_auto_payment_instruction_enabled");
    }

    public boolean isGiveInstructionEnabled() {
        // Defaults to true: until it is set, the instruction option counts as enabled.
        return preferences.getBoolean(KEY_GIVE_INSTRUCTION, true);
    }

    public void setGiveInstructionEnabled(boolean enabled) {
        putBoolean(KEY_GIVE_INSTRUCTION, enabled);
    }

    public boolean isAutoPaymentRedirect() {
        return preferences.getBoolean(KEY_AUTO_PAYMENT_REDIRECT, false);
    }

    public void setAutoPaymentRedirect(boolean redirect) {
        putBoolean(KEY_AUTO_PAYMENT_REDIRECT, redirect);
    }

    public boolean hasPendingAutoPayment() {
        return isAutoPaymentRedirect();
    }

    /** True while an automatic payment instruction is being given. */
    public boolean isAutoPaymentEnabled() {
        // A key separate from isAutoPaymentRedirect, whose flag setInstructionRequested writes;
        // the two can differ.
        return preferences.getBoolean(KEY_INSTRUCTION_FLOW, false);
    }

    public void setInstructionFlowActive(boolean active) {
        putBoolean(KEY_INSTRUCTION_FLOW, active);
    }

    /** Whether the bill menu asks the server again the next time it is shown. */
    public void setRefreshEnabled(boolean enabled) {
        putBoolean(KEY_REFRESH, enabled);
    }

    /** 0: not offered yet, 1: shown, 2: remind later, 3: declined. */
    public void setEInvoiceOfferState(int state) {
        putInt(KEY_E_INVOICE_OFFER, state);
    }

    public int getEInvoiceOfferState() {
        return getInt(KEY_E_INVOICE_OFFER);
    }

    /** Counts a user action on an offer (the e-invoice offer): kept per source. */
    public void trackAction(ActionSource source, int value) {
        // Each call adds one plus value to the counter kept under "action-" and the source's enum
        // name; e.g. a stored 2 with value 3 becomes 6.
        putInt("action-" + source.name(), getInt("action-" + source.name()) + 1 + value);
    }

    // the same values under the names other screens read them

    /** The user asked to give the automatic payment instruction: the bills menu opens it. */
    public void setInstructionRequested(boolean requested) {
        setAutoPaymentRedirect(requested);
    }

    /**
     * The getters from here on are further names for the keys above and return the same values.
     */
    public String getGivenName() {
        return getFirstName();
    }

    public String getSurname() {
        return getLastName();
    }

    public String getAdslNo() {
        return getServiceNo();
    }

    public String getServiceNumber() {
        return getServiceNo();
    }

    public String getSubscriberNo() {
        return getServiceNo();
    }

    public String getBillingAccountNo() {
        return getAccountNumber();
    }

    /** The user name of the ADSL connection. */
    public String getAdslUsername() {
        return preferences.getString(KEY_ADSL_USERNAME, "");
    }

    public String getExtras() {
        return getAdslUsername();
    }

    public String getLoginUsername() {
        return getUserId();
    }

    public String getUsername() {
        return getUserId();
    }

    public String getAccountId() {
        return getUserId();
    }

    public String getRequestId() {
        return getUserId();
    }

    public String getSessionKey() {
        return getUserId();
    }

    public String getAccountKey() {
        return getAccountNumber();
    }

    // ---- the subscriber's products and the user menu's data, as the user screens read them ----

    public String getChannel() {
        // The resource value read at construction, not a stored preference.
        return channel;
    }

    public String getDeviceId() {
        // Null when no device id was ever saved; getClientId returns the same value.
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    public void setToken(String token) {
        setSessionToken(token);
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    public String getAdslNumber() {
        return getServiceNo();
    }

    public void setAdslNumber(String adslNumber) {
        // Writes the service-id key, so getServiceNo and the getters that call it then return this
        // number.
        setServiceId(adslNumber);
    }


    public String getId() {
        return getUserId();
    }

    public String getUserKey() {
        return getUserId();
    }

    public String getCustomerNumber() {
        return getCustomerId();
    }

    public String getCustomerNo() {
        return getCustomerId();
    }

    public String getPhoneNumber() {
        return getMsisdn();
    }

    public String getAccessToken() {
        return getSessionToken();
    }

    /** The device the requests come from. */
    public String getClientId() {
        return getDeviceId();
    }

    /** Whether the single password (with picture login) is set up; false forgets the set-up. */
    public void setTekSifreEnabled(boolean enabled) {
        // Writes the picture-login-saved key that save() sets and isSsoSetupDone reads; false
        // makes hasSavedAccount false even while the picture names stay stored.
        putBoolean(KEY_PICTURE_LOGIN_SAVED, enabled);
    }

    public boolean isSinglePasswordEnabled() {
        // Single password and image login share one key, so both names read and write the same
        // flag.
        return isImageLoginEnabled();
    }

    public void setSinglePasswordEnabled(boolean enabled) {
        setImageLoginEnabled(enabled);
    }

    public void saveInt(String key, int value) {
        putInt(key, value);
    }

    /** The subscription has an Alo (home phone) package. */
    public boolean hasAloPackage() {
        return preferences.getBoolean(KEY_ALO_PACKAGE, false);
    }

    public void setAloPackage(boolean has) {
        putBoolean(KEY_ALO_PACKAGE, has);
    }

    /** The subscription has Tivibu. */
    public boolean hasTivibu() {
        return preferences.getBoolean(KEY_TIVIBU, false);
    }

    public void setTivibu(boolean has) {
        putBoolean(KEY_TIVIBU, has);
    }

    public boolean connect() {
        // connect reports the Alo package flag and isConnected reports the Tivibu flag; neither
        // makes any network call.
        return hasAloPackage();
    }

    public boolean isConnected() {
        return hasTivibu();
    }

    /** The line is frozen (its freeze can be cancelled). */
    public boolean isLineFrozen() {
        return preferences.getBoolean(KEY_LINE_FROZEN, false);
    }

    public void setLineFrozen(boolean frozen) {
        putBoolean(KEY_LINE_FROZEN, frozen);
    }

    public boolean isLineFreezeCancelEnabled() {
        // True exactly when the stored frozen flag is set.
        return isLineFrozen();
    }

    /** Whether a menu entry switched by this key is shown. */
    public boolean isFeatureVisible(String key) {
        // Read from the app configuration, not from this file.
        return AppConfig.getInstance().getBoolean(key);
    }
}
