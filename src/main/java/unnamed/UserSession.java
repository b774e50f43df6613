/*
 * Holds the signed-in user's state in one eagerly created singleton. Credentials and flags go to a
 * private preferences file, while the home-phone line, tariff, chosen service and user records
 * live only in memory. getInstance() without a context returns the same object but leaves the
 * preferences unset; every preference accessor then reads null or false and writes nothing, so the
 * context-taking getInstance must run once first. The line number falls back to the application's
 * selected subscription, and the user record is picked by matching that number against the records
 * kept from the login. Many getters are aliases, so screens can use the names they expect.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The signed-in user's session: the home-internet credentials the picture login keeps (saved in
 * the SharedPreferences "user_session") and the home-phone line in use.
 */
public final class UserSession {
    private static final String PREFS_NAME = "user_session";
    /**
     * Created when the class loads; the preferences, device id and context are attached later by
     * getInstance(Context).
     */
    private static final UserSession INSTANCE = new UserSession();

    /**
     * Null until getInstance(Context) runs, which is why every accessor below checks it.
     */
    private SharedPreferences prefs;
    private String deviceId;
    /**
     * Set together with the preferences; setSinglePasswordEnabled passes it on to UserSettings.
     */
    private Context appContext;

    /** Home-phone line in use. */
    private String msisdn;
    /**
     * Has no fallback, unlike msisdn and serviceNumber, so it stays null until set.
     */
    private String billingMsisdn;
    private String serviceNumber;
    private String tariffName;
    private Service selectedService;
    /**
     * Kept true exactly when a non-null service was set through setSelectedService.
     */
    public boolean hasSelectedService;

    /** The home-phone user's details, as the service sends them (identity, contact, tariff). */
    private com.tt.ohm.models.UserDetail userDetail = new com.tt.ohm.models.UserDetail();

    /** The home-phone login answer's records, one per line. */
    private com.tt.ohm.models.UserDetail[] userDetails = {};

    /**
     * A service (tariff) of the home-phone line chosen on the usage screens.
     */
    public static class Service {
        public String name;

        public Service(String name) {
            this.name = name;
        }
    }

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static synchronized UserSession getInstance(Context context) {
        // Only the first call with a context fills these fields; contexts passed later are
        // ignored.
        if (INSTANCE.prefs == null) {
            INSTANCE.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // The device's ANDROID_ID, read once and held for the life of the process.
            INSTANCE.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            INSTANCE.appContext = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public static UserSession from(Context context) {
        return getInstance(context);
    }

    /**
     * The signed-in mobile line's user.
     */
    public com.zenmefen.oim.models.User getUser() {
        return com.zenmefen.oim.models.User.getInstance();
    }

    private String get(String key) {
        // Before the preferences are attached, every string key reads as null.
        return prefs == null ? null : prefs.getString(key, null);
    }

    private void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    private void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Forgets the saved credentials and the login.
     */
    public void clear() {
        // Removes every stored key, including the login flag, remember-me and the TV subscriber
        // number; the in-memory line, tariff and user records are left as they are.
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The home-internet subscription's TV subscriber number, as its TV service sends it. */
    public void setSubscriberNo(String subscriberNo) {
        if (prefs != null) {
            prefs.edit().putString("tv_subscriber_no", subscriberNo).apply();
        }
    }

    public String getSubscriberNo() {
        return prefs == null ? null : prefs.getString("tv_subscriber_no", null);
    }

    public boolean isLoggedIn() {
        // False when the flag was never set or the preferences are not yet attached.
        return prefs != null && prefs.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean("logged_in", loggedIn);
    }

    /**
     * Credentials are kept for the next start only while the user asked to be remembered.
     */
    public boolean isRememberMe() {
        return prefs != null && prefs.getBoolean("remember_me", false);
    }

    public void setRememberMe(boolean rememberMe) {
        putBoolean("remember_me", rememberMe);
    }

    public String getName() {
        return get("name");
    }

    public void setName(String name) {
        put("name", name);
    }

    public String getLoginUsername() {
        return get("login_username");
    }

    public void setLoginUsername(String loginUsername) {
        put("login_username", loginUsername);
    }

    public String getMelverenUsername() {
        return get("melveren_username");
    }

    public void setMelverenUsername(String melverenUsername) {
        put("melveren_username", melverenUsername);
    }

    public String getPassword() {
        return get("password");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getAdslUsername() {
        return get("adsl_username");
    }

    public void setAdslUsername(String adslUsername) {
        put("adsl_username", adslUsername);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getSavedSsoCredential() {
        return get("sso_credential");
    }

    public void setSavedSsoCredential(String ssoCredential) {
        put("sso_credential", ssoCredential);
    }

    public String getEnteredPassword() {
        return get("entered_password");
    }

    public void setEnteredPassword(String enteredPassword) {
        put("entered_password", enteredPassword);
    }

    // ---- home-phone line ----

    /** The home-phone line in use: the one set here, else the line the login selected. */
    public String getMsisdn() {
        // An explicit value wins. Setting it back to null returns to the selected subscription,
        // which is null when none is selected.
        return msisdn != null ? msisdn : selectedLineNumber();
    }

    private static String selectedLineNumber() {
        PhoneLine line = com.zenmefen.oim.AveaOIMApplication.getSelectedSubscription();
        return line == null ? null : line.getNumber();
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getBillingMsisdn() {
        return billingMsisdn;
    }

    public void setBillingMsisdn(String billingMsisdn) {
        this.billingMsisdn = billingMsisdn;
    }

    public String getServiceNumber() {
        // Falls back the same way as getMsisdn, so both return the selected line until one of them
        // is set.
        return serviceNumber != null ? serviceNumber : selectedLineNumber();
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getTariffName() {
        return tariffName;
    }

    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }

    public Service getSelectedService() {
        return selectedService;
    }

    public void setSelectedService(Service service) {
        this.selectedService = service;
        // Keeps the public flag true only for a non-null service.
        this.hasSelectedService = service != null;
    }

    // ---- home-phone user (the feature screens read it under these names) ----

    /** The record of the line selected now; the first record where none is that line's. */
    public com.tt.ohm.models.UserDetail getUserDetail() {
        // Linear search in which the first record whose service number equals the selected line
        // wins; Objects.equals also lets a null service number match when no line is selected.
        for (com.tt.ohm.models.UserDetail detail : userDetails) {
            if (java.util.Objects.equals(detail.getHizmetNo(), selectedLineNumber())) {
                return detail;
            }
        }
        // With no match, falls back to the single record, which setUserDetails sets to the first
        // one.
        return userDetail;
    }

    public void setUserDetail(com.tt.ohm.models.UserDetail userDetail) {
        // Null becomes an empty record, so the getters below have an object to read from.
        this.userDetail = userDetail == null ? new com.tt.ohm.models.UserDetail() : userDetail;
    }

    /** Keeps every line's record of the login answer; the first stands until a line is selected. */
    public void setUserDetails(com.tt.ohm.models.UserDetail[] userDetails) {
        this.userDetails = userDetails;
        // Reads the first entry at once, so the array must hold at least one record.
        setUserDetail(userDetails[0]);
    }

    /** The line the bills and usage are asked for (the service number). */
    public String getServiceNo() {
        // Same as getServiceNumber, including its fallback to the selected line.
        return getServiceNumber();
    }

    public String getAccount() {
        return getServiceNumber();
    }

    public String getSessionToken() {
        return getToken();
    }

    public String getTckn() {
        return getUserDetail().getTckn();
    }

    public String getTcNo() {
        return getTckn();
    }

    public String getEmail() {
        return getUserDetail().getEposta();
    }

    public void setEmail(String email) {
        getUserDetail().setEposta(email);
    }

    public String getGsmNo() {
        return getUserDetail().getGsm();
    }

    public String getGsmNumber() {
        return getGsmNo();
    }

    public void setGsmNo(String gsmNo) {
        getUserDetail().setGsm(gsmNo);
    }

    public String getFirstName() {
        return getUserDetail().getAd();
    }

    public String getLastName() {
        return getUserDetail().getSoyad();
    }

    /** The home-phone number, the one the user signed in with. */
    public String getPhoneNumber() {
        return getMsisdn();
    }

    public String getCustomerNo() {
        return getUserDetail().getMusteriId();
    }

    public String getCustomerId() {
        return getCustomerNo();
    }

    public int getUserId() {
        return getUserDetail().getKullaniciId();
    }

    public String getLanguage() {
        // The device's current locale language code, not a stored setting.
        return java.util.Locale.getDefault().getLanguage();
    }

    /** Whether the home-internet subscriber logs in with a picture (the single-password set-up). */
    public void setSinglePasswordEnabled(boolean enabled) {
        // appContext is set only by getInstance(Context), so that must have run first.
        UserSettings.getInstance(appContext).setImageLogin(enabled);
    }
}
