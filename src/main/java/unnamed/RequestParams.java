/*
 * Holds the mutable service base URLs and path constants, and turns a request's values into
 * ordered lists of FormParameter name/value pairs or into encoded form strings. Nearly every
 * static builder goes through params, which pairs its arguments in order, and the mobile-line
 * builders go through lineParams, so msisdn and token always come first. setBaseUrls replaces the
 * shared static URLs together, and the URL getters read them at call time. An instance instead
 * collects pairs through add, and getParameters puts the session's user, session and line ahead of
 * them when sessionShared holds a SessionStore. Many methods are aliases that forward to one
 * builder.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zenmefen.oim.models.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base URLs, paths and the parameters of the service requests.
 * <p>
 * The base URLs are settings: NetworkInitializer loads them from "base_url_shared_preference"
 * (mobile_url, broad_band_url, land_line_url, oim_url) or their defaults. The home-phone builders
 * go to the land-line URL; the session of those services travels in a cookie, so the builders
 * without arguments send no user data.
 * <p>
 * An instance is a parameter list that grows with {@link #add(String, String)}.
 */
public class RequestParams {

    /** Mobile-line services (mobile_url). */
    public static String baseUrl = MobileUrlDefaults.BASE_URL;
    /** The same mobile-line base URL under the name the older screens use. */
    public static String BASE_URL = MobileUrlDefaults.BASE_URL;
    /** Home-internet services (broad_band_url). */
    public static String broadBandUrl = BroadbandUrlDefaults.BASE_URL;
    /** Home-phone services (land_line_url). */
    public static String landLineUrl = UrlDefaults.LAND_LINE_URL;
    /** OIM services (oim_url). */
    public static String oimUrl = UrlDefaults.OIM_URL;

    /** TL top-up of a line by card: String.format(reloadPathFormat, msisdn), after {@link #baseUrl}. */
    public static final String reloadPathFormat = "/subscribers/%s/reload";

    /** HGS (toll tag) top-up from a line: subscriberPath + msisdn + hgsPath + hgsPaySuffix, after {@link #baseUrl}. */
    public static final String subscriberPath = "/subscribers/";
    /**
     * For msisdn "m1", reloadPathFormat gives "/subscribers/m1/reload" and subscriberPath + "m1" +
     * hgsPath + hgsPaySuffix gives "/subscribers/m1/hgs/pay"; the pieces carry their own slashes,
     * so callers join them directly in that order.
     */
    public static final String hgsPath = "/hgs";
    public static final String hgsPaySuffix = "/pay";

    /** Startup request, sent to {@link #baseUrl}. */
    public static final String initPath = "/init";

    /** Fingerprint login and activation, under {@link #BASE_URL}; answered as application/v3+json. */
    public static final String FINGERPRINT_LOGIN_PATH = "/fingerprint/login";
    public static final String FINGERPRINT_ACTIVATE_PATH = "/fingerprint/activate";

    /** Security-image login, under {@link #baseUrl}: the images, the user's image, its removal, login and choice. */
    public static final String securityImagesPath = "/securityImages";
    /**
     * Each security-image path is a full literal of its own, so changing securityImagesPath does
     * not move the selected, delete, login or confirm paths.
     */
    public static final String selectedImagePath = "/securityImages/selected";
    public static final String deleteSecurityImagePath = "/securityImages/selected/delete";
    public static final String loginWithImagePath = "/securityImages/login";
    public static final String confirmImagePath = "/securityImages/confirm";

    // The older network-services screens' paths: BASE_URL + subscriberPath + msisdn + the service's path.
    /** Caller id (GET its settings, PUT them). */
    public static final String whoCalledPath = "/whocalled";
    /** Whether a number is in the network. */
    public static final String inNetworkPath = "/innetwork";

    /** Version sent when the package has none (as the start screen does). */
    public static final String DEFAULT_APP_VERSION = "1.0";

    /** Operating system sent with the init and device token calls. */
    public static final String OS_NAME = "android";

    /**
     * Kept in insertion order; add does not check for duplicates, so adding the same name twice
     * sends it twice.
     */
    private final ArrayList<FormParameter> parameters = new ArrayList<>();

    /**
     * Only a SessionStore here has an effect: getParameters then puts UserName, SessionId and
     * ServiceNo first, while null or any other type leaves the list as added.
     */
    public Object sessionShared;

    public RequestParams() {
    }

    /**
     * Returns this so calls can chain, as the five-String create does; null names or values are
     * stored as given, and toQueryString later skips a null name and writes a null value as empty.
     */
    public RequestParams add(String name, String value) {
        parameters.add(new FormParameter(name, value));
        return this;
    }

    /**
     * Without a session the internal list itself is returned, so changes the caller makes to it
     * change this instance; with a session a new list is built on every call.
     */
    public ArrayList<FormParameter> getParameters() {
        if (sessionShared instanceof SessionStore) {
            // the session the request is made in: its user, session and subscription
            SessionStore session = (SessionStore) sessionShared;
            // Session entries go first and the added ones follow in their order, e.g. after
            // add("a","1") the result is UserName, SessionId, ServiceNo, a=1.
            ArrayList<FormParameter> all = new ArrayList<>();
            all.add(new FormParameter("UserName", session.getUsername()));
            all.add(new FormParameter("SessionId", session.getSessionToken()));
            all.add(new FormParameter("ServiceNo", session.getServiceNo()));
            all.addAll(parameters);
            return all;
        }
        return parameters;
    }

    /**
     * Called by NetworkInitializer with the base URLs in use.
     */
    public static void setBaseUrls(String mobileUrl, String broadBand, String landLine, String oim) {
        // baseUrl and BASE_URL are two names for the mobile URL and BalanceUrls.PREFIX holds it as
        // well, so all three are set together here; otherwise screens reading different names
        // would use different base URLs.
        baseUrl = mobileUrl;
        BASE_URL = mobileUrl;
        BalanceUrls.PREFIX = mobileUrl;
        broadBandUrl = broadBand;
        landLineUrl = landLine;
        oimUrl = oim;
    }

    /**
     * Screen texts (/rest/getScreenInfos) come from the home-phone services.
     */
    public static String getScreenInfoBaseUrl() {
        // Reads the field at call time, so the result follows the latest setBaseUrls call.
        return landLineUrl;
    }

    /**
     * Base URL of the home-phone services, for requests that give only a path.
     */
    public static String getServiceUrl() {
        // Returns the same landLineUrl as getScreenInfoBaseUrl.
        return landLineUrl;
    }

    /**
     * The signed-in user (msisdn, token) and the device of the fingerprint and security-image
     * requests.
     */
    public static ArrayList<FormParameter> getImagesParams(Context context) {
        // A null user or a user without a customer bean counts as signed out; msisdn and token are
        // then sent as null values, while deviceId is still read from ANDROID_ID on every call.
        User user = User.getInstance();
        boolean signedIn = user != null && user.getCustomerBean() != null;
        // The order is msisdn, token, deviceId.
        return params("msisdn", signedIn ? user.getCustomerBean().getMsisdn() : null,
                "token", signedIn ? user.getUserToken() : null,
                "deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** {@link #getImagesParams} and the user remembered on this device. */
    public static ArrayList<FormParameter> getSelectedImageParams(Context context) {
        // Starts from the new list getImagesParams returns, so appending userId here touches no
        // other caller's list; the order becomes msisdn, token, deviceId, userId.
        ArrayList<FormParameter> list = getImagesParams(context);
        list.add(new FormParameter("userId", AppPrefs.get(context).getUserId()));
        return list;
    }

    /**
     * Removal has no fields of its own and sends exactly what getSelectedImageParams builds.
     */
    public static ArrayList<FormParameter> getDeleteParams(Context context) {
        return getSelectedImageParams(context);
    }

    /**
     * {@link #getSelectedImageParams} with the request's own values: its key (the image, the
     * fingerprint password or user) and where it comes from (the screen or header), when given.
     */
    public static ArrayList<FormParameter> buildParams(Context context, String key, String... source) {
        // Example: buildParams(ctx, "k1", "header", "x") gives msisdn, token, deviceId, userId,
        // key=k1, source=header; only the first source is used and any further ones are ignored.
        ArrayList<FormParameter> list = getSelectedImageParams(context);
        list.add(new FormParameter("key", key));
        // With no source argument the source entry is left out entirely instead of being sent
        // empty.
        if (source.length > 0) {
            list.add(new FormParameter("source", source[0]));
        }
        return list;
    }

    /**
     * Takes names and values in turn and returns a new list each time; the loop stops once no
     * value follows, so a trailing name is dropped, e.g. params("a","1","b") gives only a=1, and
     * params() gives an empty list.
     */
    private static ArrayList<FormParameter> params(String... namesAndValues) {
        ArrayList<FormParameter> list = new ArrayList<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            list.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        return list;
    }

    /**
     * Joins the parameters as name=value pairs with "&", values URL-encoded.
     */
    public static String toQueryString(List<FormParameter> list) {
        // Example: [a="x y", null, (null,"z"), b=null] gives "a=x+y&b=": null entries and entries
        // with a null name are skipped, and a null value becomes empty.
        StringBuilder sb = new StringBuilder();
        for (FormParameter p : list) {
            if (p == null || p.getName() == null) {
                continue;
            }
            // The '&' goes only before the second and later kept entries, so skipped entries never
            // leave a doubled or stray separator.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(p.getName())).append('=').append(encode(p.getValue()));
        }
        return sb.toString();
    }

    /**
     * Null becomes an empty string, so a missing value is still sent as "name=".
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+", and characters such as '@' and ';' become %40
            // and %3B.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    // ---- startup ----

    /**
     * Parameters of the init request: appVersion, os, osVersion, deviceId, lang.
     */
    public static ArrayList<FormParameter> getInitParams(Context context) {
        // Stays null when the package lookup throws or the package has no versionName; either way
        // DEFAULT_APP_VERSION is sent, and a failure is only logged, never thrown on.
        String appVersion = null;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // The order is appVersion, os, osVersion, deviceId, lang; lang is the bare language code
        // of the default locale, such as "en", without the country.
        return params("appVersion", appVersion == null ? DEFAULT_APP_VERSION : appVersion,
                "os", OS_NAME,
                "osVersion", Build.VERSION.RELEASE,
                "deviceId", DeviceUtils.getDeviceId(context),
                "lang", Locale.getDefault().getLanguage());
    }

    // ---- mobile line: TL top-up ----

    /**
     * The top-up's payment: the bank chosen, the bank that approved the card, the payment's track
     * id and the card's gateway token (or its vault id).
     */
    public static String reloadPaymentBody(boolean guest, String bankCode, String bankId, String trackId, String token) {
        // Builds a JSON body instead of form fields; guest is written as a JSON boolean and the
        // rest as strings, in the order added, e.g. {"guest":true,"bankCode":"B1",...}.
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("guest", guest);
        body.addProperty("bankCode", bankCode);
        body.addProperty("bankId", bankId);
        body.addProperty("trackId", trackId);
        body.addProperty("token", token);
        return body.toString();
    }

    /** The HGS top-up: the line, its session, the amount and the HGS service provider. */
    public static String hgsPayBody(Context context, String msisdn, String token, String amount, String serviceProviderCode) {
        // Also a JSON body; amount is taken as a string and so goes out as a JSON string, not a
        // number, e.g. "10.5" stays "10.5".
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("msisdn", msisdn);
        body.addProperty("token", token);
        body.addProperty("amount", amount);
        body.addProperty("serviceProviderCode", serviceProviderCode);
        return body.toString();
    }

    // ---- home phone: login ----

    /**
     * /login with user name and password; loginType "1" or "2", channel 3.
     */
    public static ArrayList<FormParameter> forLogin(String password, String loginType, String userName, int channel) {
        // The arguments start with password, but the fields go out as userName, password,
        // loginType, channel; channel is turned to text, e.g. 3 becomes "3".
        return params("userName", userName, "password", password, "loginType", loginType,
                "channel", String.valueOf(channel));
    }

    /**
     * Alias of forLogin with the same argument order.
     */
    public static ArrayList<FormParameter> login(String password, String loginType, String userName, int channel) {
        return forLogin(password, loginType, userName, channel);
    }

    /**
     * /login with the captcha text shown after failed attempts.
     */
    public static ArrayList<FormParameter> forCaptchaLogin(String loginType, String password, String userName, int channel, String captchaCode) {
        // Its first two arguments come in the opposite order from forLogin's and are swapped back
        // in this call; the captcha entry is appended last.
        ArrayList<FormParameter> list = forLogin(password, loginType, userName, channel);
        list.add(new FormParameter("captchaCode", captchaCode));
        return list;
    }

    /**
     * Alias of forCaptchaLogin, keeping its loginType-then-password argument order.
     */
    public static ArrayList<FormParameter> loginWithCaptcha(String loginType, String password, String userName, int channel, String captchaCode) {
        return forCaptchaLogin(loginType, password, userName, channel, captchaCode);
    }

    /**
     * /login with the picture chosen as password.
     */
    public static ArrayList<FormParameter> getLoginParams(String loginId, String loginType, String userName, String pictureId, String deviceId) {
        // Unlike forLogin, channel is fixed to "3" here and no password is sent; the picture id
        // and device id are sent instead.
        return params("loginId", loginId, "loginType", loginType, "userName", userName,
                "pictureId", pictureId, "deviceId", deviceId, "channel", "3");
    }

    /** /rest/checkCaptchaBloke */
    public static ArrayList<FormParameter> forCaptchaBlockCheck(String password, String userName) {
        // The password argument comes first but is sent after userName.
        return params("userName", userName, "password", password);
    }

    /** /rest/checkGuvenliParola */
    public static ArrayList<FormParameter> forSecurePassword(String userName) {
        return params("userName", userName);
    }

    /** /rest/checkResimliLogin */
    public static ArrayList<FormParameter> forImageLogin(String userName, String deviceId) {
        return params("userName", userName, "deviceId", deviceId);
    }

    /** /rest/updateResimliLogin: picture chosen for the picture login. */
    public static ArrayList<FormParameter> getUpdateLoginParams(String userName, String deviceId, String pictureId) {
        // The same pair as forImageLogin with pictureId added last.
        return params("userName", userName, "deviceId", deviceId, "pictureId", pictureId);
    }

    /** /rest/generateNativeCaptcha */
    public static ArrayList<FormParameter> getCaptchaParams() {
        // No fields: a new empty list each call, so a caller can add to it without changing what
        // other calls return.
        return params();
    }

    /**
     * The same empty request as getCaptchaParams, but as a RequestParams instance, so a caller can
     * add values or set sessionShared.
     */
    public static RequestParams createCaptcha() {
        return new RequestParams();
    }

    /**
     * The no-argument createParams; the overloads taking id and type, or context, msisdn and
     * token, build different requests.
     */
    public static ArrayList<FormParameter> createParams() {
        return getCaptchaParams();
    }

    // ---- home phone: session data ----

    /** /rest/getScreenInfos */
    public static ArrayList<FormParameter> forScreenInfos() {
        return params();
    }

    /** /rest/aboneDetay for the line of the session. */
    public static ArrayList<FormParameter> forSubscriptionDetails() {
        // Names no line; subscriberDetail and getSubscriptionParams forward here, so they send no
        // fields either.
        return params();
    }

    public static ArrayList<FormParameter> subscriberDetail() {
        return forSubscriptionDetails();
    }

    public static ArrayList<FormParameter> getSubscriptionParams() {
        return forSubscriptionDetails();
    }

    /** /rest/saveDeviceTokenForUser */
    public static ArrayList<FormParameter> forDeviceToken(String token) {
        // os is always OS_NAME, "android"; a null token is kept as a null value.
        return params("deviceToken", token, "os", OS_NAME);
    }

    public static ArrayList<FormParameter> deviceToken(String token) {
        return forDeviceToken(token);
    }

    public static ArrayList<FormParameter> getDeviceTokenParams(String token) {
        return forDeviceToken(token);
    }

    /** /rest/checkToptanHatKiralama for one number. */
    public static ArrayList<FormParameter> forWholesaleLineCheck(String number) {
        return params("number", number);
    }

    /**
     * wholesaleLineCheck and getToptanRentalParams both forward to forWholesaleLineCheck and send
     * one number field.
     */
    public static ArrayList<FormParameter> wholesaleLineCheck(String number) {
        return forWholesaleLineCheck(number);
    }

    public static ArrayList<FormParameter> getToptanRentalParams(String number) {
        return forWholesaleLineCheck(number);
    }

    /** /rest/odenmemisFaturaSorgulaByTckn */
    public static ArrayList<FormParameter> unpaidBills(String tckn, String phoneNumber) {
        // The same path as buildUnpaidBillQuery, but with the identity number and phone number
        // instead of customer and session.
        return params("tckn", tckn, "phoneNumber", phoneNumber);
    }

    // ---- home phone: campaigns ----

    /** /rest/getActiveCampaignForNative */
    public static ArrayList<FormParameter> activeCampaign() {
        return params();
    }

    /** /rest/getActivePopupCampaign */
    public static ArrayList<FormParameter> activePopupCampaign() {
        return params();
    }

    public static ArrayList<FormParameter> getPopupCampaignParams() {
        // Alias of activePopupCampaign; both send no fields.
        return activePopupCampaign();
    }

    /** /rest/setPopupCampaignPreferences: 1 yes, 2 remind later, 3 no. */
    public static ArrayList<FormParameter> popupCampaignPreferences(String preference, String campaignId) {
        // preference holds one of the codes above as text, e.g. "2" for remind later.
        return params("preference", preference, "campaignId", campaignId);
    }

    // ---- home phone: password and membership ----

    /** /rest/parolaDegistir */
    public static ArrayList<FormParameter> forPasswordChange(String oldPassword, String newPassword, String newPasswordRepeat) {
        return params("oldPassword", oldPassword, "newPassword", newPassword, "newPasswordRepeat", newPasswordRepeat);
    }

    /** /rest/misafirCreateUyelikForCrmId */
    public static ArrayList<FormParameter> createCrmMembershipParams(String newPassword, String newPasswordRepeat, String oldPassword) {
        // The arguments come in as new, repeat, old and are reordered for forPasswordChange, so
        // the body has the same oldPassword, newPassword and newPasswordRepeat keys as a password
        // change.
        return forPasswordChange(oldPassword, newPassword, newPasswordRepeat);
    }

    /** /rest/sifreHatirlat */
    public static ArrayList<FormParameter> build(String email, String userName) {
        // No captcha is added here, unlike codeReminderParamsWithCaptcha.
        return params("email", email, "userName", userName);
    }

    /** /rest/kullaniciKoduHatirlat, as a form string. */
    public static String codeReminderParams(String email, String mobileNumber, String phoneNumber) {
        // Returns an encoded string, not a list; fields left out still appear, e.g. only an email
        // gives "email=a%40b.c&mobileNumber=&phoneNumber=".
        return toQueryString(params("email", email, "mobileNumber", mobileNumber, "phoneNumber", phoneNumber));
    }

    public static String codeReminderParamsWithCaptcha(String email, String mobileNumber, String phoneNumber, String captchaCode) {
        // Joins two encoded strings with "&"; both halves always hold at least one name, so no
        // separator is doubled or left hanging.
        return codeReminderParams(email, mobileNumber, phoneNumber) + "&"
                + toQueryString(params("captchaCode", captchaCode));
    }

    /** /rest/getInvalidCount3, as a form string. */
    public static String invalidCountParams() {
        // The form body is empty: the request carries no fields.
        return "";
    }

    // ---- home phone: bills and payments (feature screens) ----

    /** /rest/odenmemisFaturaSorgulaByTckn from the bill screens: the customer and the session. */
    public static ArrayList<FormParameter> buildUnpaidBillQuery(String customerId, String token) {
        return params("customerId", customerId, "token", token);
    }

    /** The unpaid bills of a T.C. identity number; billOperation "0" own, "1" someone else's. */
    public static ArrayList<FormParameter> unpaidBillsFor(String tckn, String billOperation) {
        // billOperation is text, "0" or "1", not a boolean.
        return params("tckn", tckn, "billOperation", billOperation);
    }

    /** /rest/baskasiFaturaSorgulaByTckn: the other person's T.C. identity number and the own line. */
    public static ArrayList<FormParameter> buildOtherBillQuery(String tckn, String ownServiceNo) {
        // The own line goes under hizmetNo, the same key the other line-based builders use.
        return params("tckn", tckn, "hizmetNo", ownServiceNo);
    }

    /** /rest/aboneFaturaOzeti: the line and the period (yyyyMM). */
    public static ArrayList<FormParameter> createPeriodParams(String serviceNo, String period) {
        // period is sent as given; this method does not check its yyyyMM form.
        return params("hizmetNo", serviceNo, "donem", period);
    }

    /** /rest/kumulatifFaturaOzeti: the line. */
    public static ArrayList<FormParameter> forCumulativeSummary(String serviceNo) {
        return params("hizmetNo", serviceNo);
    }

    /** /rest/faturaSorgulaByTckn from the e-bill list. */
    public static ArrayList<FormParameter> forBillList(String tckn, String token, String customerId) {
        return params("tckn", tckn, "token", token, "customerId", customerId);
    }

    /** /rest/eFatura: one bill's PDF. */
    public static ArrayList<FormParameter> forDownload(String billNo, String billType) {
        return params("faturaNo", billNo, "faturaTipi", billType);
    }

    /** /rest/makbuzGonderFaturaParameter: the paid bills (JSON array) to e-mail receipts of. */
    public static ArrayList<FormParameter> forMakbuzSend(String billsJson, String customerId, String email) {
        // billsJson is one field whose value is JSON array text; toQueryString would
        // percent-encode its brackets and quotes.
        return params("faturalar", billsJson, "customerId", customerId, "eposta", email);
    }

    /** /rest/hukukaIntikalMakbuzGonder: the paid legal follow-up files (JSON array). */
    public static ArrayList<FormParameter> forLegalMakbuzSend(String email, String filesJson, boolean installment, String total) {
        // installment goes out as "true" or "false", and total is passed through as text.
        return params("eposta", email, "dosyalar", filesJson, "taksit", String.valueOf(installment), "toplamTutar", total);
    }

    /** /rest/talimatSorgu: the line's automatic payment order. */
    public static ArrayList<FormParameter> buildInstructionQuery(String serviceNo) {
        return params("hizmetNo", serviceNo);
    }

    /** /rest/talimatIptal: the line and the card of its order. */
    public static ArrayList<FormParameter> cancelInstructionParams(String serviceNo, String cardNumber) {
        return params("hizmetNo", serviceNo, "kartNo", cardNumber);
    }

    /** /rest/talimatVer, /rest/talimatGuncelle: the line, whose it is ("0" own) and the card. */
    public static ArrayList<FormParameter> forPaymentOrder(String serviceNo, String subscriberType, String cardNumber,
                                                           String expiryDate, String cvv) {
        // One builder serves both placing and updating the order; the card number, expiry and cvv
        // follow the line and its type in this order.
        return params("hizmetNo", serviceNo, "aboneTipi", subscriberType, "kartNo", cardNumber,
                "sonKullanmaTarihi", expiryDate, "cvv", cvv);
    }

    /** /rest/yasalTakipSorgula: legal follow-up files of a T.C. identity number. */
    public static ArrayList<FormParameter> forLegalFollowUp(String tckn) {
        return params("tckn", tckn);
    }

    /** /rest/odemeBaslat: the card check for the amount. */
    public static ArrayList<FormParameter> forCardPayment(String amount, String cardNumber, String expiryDate, String cvv) {
        // The amount comes first, then the card fields in the same order as forPaymentOrder.
        return params("tutar", amount, "kartNo", cardNumber, "sonKullanmaTarihi", expiryDate, "cvv", cvv);
    }

    /** /rest/faturaOde: the bills (JSON array) paid by the checked card. */
    public static ArrayList<FormParameter> forBillPayment(String billsJson, String tckn, String subscriberType) {
        return params("faturalar", billsJson, "tckn", tckn, "aboneTipi", subscriberType);
    }

    /** /rest/yasalTakipOde: the legal follow-up files (JSON array) paid by the checked card. */
    public static ArrayList<FormParameter> forLegalPayment(String filesJson, String tckn) {
        return params("dosyalar", filesJson, "tckn", tckn);
    }

    // ---- home phone: usage notices and security settings (feature screens) ----

    /** /rest/getKullanimBilgilendirme: the line's usage notice settings. */
    public static ArrayList<FormParameter> getUsageInfo(String serviceNo) {
        return params("hizmetNo", serviceNo);
    }

    /** /rest/setKullanimBilgilendirme: notices on or off, the channel (1 SMS, 2 e-mail, 3 both) and where. */
    public static ArrayList<FormParameter> setUsageInfo(String serviceNo, int userId, boolean active, int channel,
                                                        String gsm, String email, boolean channelChanged) {
        // The ints and booleans become text, e.g. channel 3 gives kanal=3 and active false gives
        // aktif=false; a null gsm or email stays a null value.
        return params("hizmetNo", serviceNo, "userId", String.valueOf(userId),
                "aktif", String.valueOf(active), "kanal", String.valueOf(channel), "gsm", gsm, "eposta", email,
                "kanalDegisti", String.valueOf(channelChanged));
    }

    /** /rest/setKullanimBilgilendirme with the line and user only: turns the notices on. */
    public static ArrayList<FormParameter> setUsageInfoForAccount(String serviceNo, int userId) {
        // Sends only the line and user, with no aktif or kanal entries, unlike setUsageInfo.
        return params("hizmetNo", serviceNo, "userId", String.valueOf(userId));
    }

    /** /rest/gsmTeyitOnayKoduGonder: sends a confirmation code to the GSM number. */
    public static ArrayList<FormParameter> sendConfirmationCode(String gsmNo, int userId) {
        // userId is an int turned to text, e.g. 42 becomes "42"; the same holds for
        // checkVerificationCode.
        return params("gsmNo", gsmNo, "userId", String.valueOf(userId));
    }

    /** /rest/dogrulamaKoduCheck: the code received by SMS. */
    public static ArrayList<FormParameter> checkVerificationCode(String code, int userId) {
        return params("dogrulamaKodu", code, "userId", String.valueOf(userId));
    }

    /** /rest/gsmNoGuncelle: the confirmed new GSM number. */
    public static ArrayList<FormParameter> updateGsmNo(String gsmNo) {
        return params("gsmNo", gsmNo);
    }

    /** /rest/ePostaDegistir */
    public static ArrayList<FormParameter> changeEmail(String oldEmail, String newEmail, String newEmailRepeat) {
        return params("eskiEposta", oldEmail, "yeniEposta", newEmail, "yeniEpostaTekrar", newEmailRepeat);
    }

    /** /rest/sifreDegistir: the phone (numeric) password. */
    public static ArrayList<FormParameter> changePassword(String oldPassword, String newPassword, String newPasswordRepeat) {
        // The same keys as forPasswordChange; only the path differs.
        return params("oldPassword", oldPassword, "newPassword", newPassword, "newPasswordRepeat", newPasswordRepeat);
    }

    /** /rest/kullaniciKoduDegistir */
    public static ArrayList<FormParameter> forUserCodeChange(String oldUserCode, String newUserCode, String newUserCodeRepeat) {
        return params("eskiKullaniciKodu", oldUserCode, "yeniKullaniciKodu", newUserCode, "yeniKullaniciKoduTekrar", newUserCodeRepeat);
    }

    /** /rest/arizaSorgulaAll: the line's fault reports (a reference number narrows them to one). */
    public static ArrayList<FormParameter> create(int userId, String token, String refNo) {
        // One of three create overloads: an int first argument picks this one, and create(5, "t",
        // null) keeps refNo as a null value, which toQueryString would write as "refNo=".
        return params("userId", String.valueOf(userId), "token", token, "refNo", refNo);
    }

    /** /rest/endSession: ends the session of the line left behind. */
    public static ArrayList<FormParameter> endSession(String token) {
        // The same path as getEndSessionParams, but the session is named by token instead of by
        // line.
        return params("token", token);
    }

    // ---- home phone: tariffs (feature screens; the names the tariff screens use) ----

    /** /rest/tarifeListesi: the tariffs the line can change to. */
    public static ArrayList<FormParameter> forTariffList(int userId, String serviceNo) {
        // userId is an int here but a String in the other tariff builders; the text sent is the
        // same either way.
        return params("userId", String.valueOf(userId), "hizmetNo", serviceNo);
    }

    /** /rest/tarifeDegisikligiUygunlukSorgula: may the line change to the tariff (now or on the date)? */
    public static ArrayList<FormParameter> forTariffChangeEligibility(String userId, String serviceNo, String tariffId, String productId,
                                                    boolean forwardDated, String date) {
        // forwardDated goes out as "true" or "false"; date is sent even when it is false, as a
        // null value if the caller gives null.
        return params("userId", userId, "hizmetNo", serviceNo, "tarifeId", tariffId, "urunId", productId,
                "ileriTarihli", String.valueOf(forwardDated), "tarih", date);
    }

    /** /rest/tarifeDegistir: changes the line's tariff (now or on the date). */
    public static ArrayList<FormParameter> forTariffChange(String userId, String serviceNo, String tariffId, String tariffCode,
                                                  boolean forwardDated, String date) {
        // The fields and their order match the eligibility check, except that tarifeKodu takes the
        // place of urunId.
        return params("userId", userId, "hizmetNo", serviceNo, "tarifeId", tariffId, "tarifeKodu", tariffCode,
                "ileriTarihli", String.valueOf(forwardDated), "tarih", date);
    }

    /** /rest/ileriTarihliTarifePaketBasvuruSorgula and ...Iptal: the line's forward-dated tariff application. */
    public static ArrayList<FormParameter> forForwardDatedTariffApplication(String userId, String serviceNo) {
        // The same two fields serve both the query path and the cancellation path.
        return params("userId", userId, "hizmetNo", serviceNo);
    }

    // ---- home phone: guest application ----

    public static RequestParams createEmpty() {
        // A new empty instance on each call, so nothing is shared between callers.
        return new RequestParams();
    }

    /** /rest/misafirOnSiparisOlustur */
    public static RequestParams create(String name, String surname, String phoneNumber, String captchaCode, String applicationType) {
        // The five-String create chains add, so the fields go in this order; it returns a
        // RequestParams, so a SessionStore set in sessionShared would put the session fields ahead
        // of them.
        return new RequestParams()
                .add("name", name)
                .add("surname", surname)
                .add("phoneNumber", phoneNumber)
                .add("captchaCode", captchaCode)
                .add("applicationType", applicationType);
    }

    // ---- home phone: guest operations ----

    /** /rest/generateNativeCaptcha, under the names the guest screens use. */
    public static ArrayList<FormParameter> forCaptcha() {
        // forCaptcha, captcha and defaultParams all return the new empty list getCaptchaParams
        // builds.
        return getCaptchaParams();
    }

    public static ArrayList<FormParameter> captcha() {
        return getCaptchaParams();
    }

    public static ArrayList<FormParameter> defaultParams() {
        return getCaptchaParams();
    }

    /** /rest/misafirArizaSorgulaAll */
    public static ArrayList<FormParameter> getQueryParams(String serviceNo, String captchaCode) {
        return params("hizmetNo", serviceNo, "captchaCode", captchaCode);
    }

    /** /rest/misafirArizaSikayetTipiLookup */
    public static ArrayList<FormParameter> forComplaintTypeLookup(String serviceNo) {
        return params("hizmetNo", serviceNo);
    }

    /** /rest/misafirArizaBirak; the contact GSM or e-mail is added by the screen. */
    public static ArrayList<FormParameter> forComplaint(String serviceNo, String faultTypeId, String description,
                                                       String name, String surname, String contactPhone, String captchaCode) {
        // Only these seven fields are built; the returned list is a new, modifiable ArrayList, so
        // the screen can append the contact GSM or e-mail to it.
        return params("hizmetNo", serviceNo, "arizaTipi", faultTypeId, "aciklama", description, "irtibatAd", name,
                "irtibatSoyad", surname, "irtibatTelNo", contactPhone, "captchaCode", captchaCode);
    }

    /** /rest/misafirBildirim: request type, text and captcha; the contact and subject are added by the screen. */
    public static ArrayList<FormParameter> guestRequestParams(String requestType, String message, String captchaCode) {
        return params("istekTipi", requestType, "mesaj", message, "captchaCode", captchaCode);
    }

    /** /rest/misafirMobilOnayKoduHatirlat */
    public static ArrayList<FormParameter> forPhone(String serviceNo) {
        return params("hizmetNo", serviceNo);
    }

    /** /rest/misafirEFaturaListele */
    public static ArrayList<FormParameter> forPhoneAndCode(String serviceNo, String approvalCode) {
        return params("hizmetNo", serviceNo, "onayKodu", approvalCode);
    }

    /** /rest/misafirEFatura: one e-bill's PDF; the screen adds the captcha. */
    public static ArrayList<FormParameter> createParams(String id, String type) {
        // The two-String createParams; its new, modifiable list lets the screen append the
        // captcha.
        return params("id", id, "tip", type);
    }

    /** /rest/misafirTalimatSorgula */
    public static ArrayList<FormParameter> guestInstructionQuery(String serviceNo, String captchaCode) {
        return params("hizmetNo", serviceNo, "captchaCode", captchaCode);
    }

    /** /rest/misafirTalimatIptal */
    public static ArrayList<FormParameter> guestInstructionCancel(String serviceNo, String captchaCode, String cardNumber) {
        // The card number goes last, after the captcha.
        return params("hizmetNo", serviceNo, "captchaCode", captchaCode, "kartNo", cardNumber);
    }

    /** /rest/misafirTalimatVer, as a form body; contactType 7 GSM, 8 e-mail, 74 both. */
    public static String buildGuestInstruction(String serviceNo, String captchaCode, String gsmNo, String email,
                                               String cardNumber, String cvc, String expiryDate, String contactType) {
        // Returned already encoded; contactType goes under servisKodu as given, e.g. "74" for
        // both.
        return toQueryString(params("hizmetNo", serviceNo, "captchaCode", captchaCode, "gsmNo", gsmNo, "email", email,
                "kartNo", cardNumber, "cvc", cvc, "sonKullanmaTarihi", expiryDate, "servisKodu", contactType));
    }

    /** /rest/misafirTalimatGuncelle, as a form body: the old card and the new one. */
    public static String buildTalimatGuncelleRequest(String serviceNo, String captchaCode, String gsmNo, String email,
                                                     String cardNumber, String oldCardNumber, String cvc,
                                                     String expiryDate, String contactType) {
        // The same fields as buildGuestInstruction, with eskiKartNo inserted right after kartNo.
        return toQueryString(params("hizmetNo", serviceNo, "captchaCode", captchaCode, "gsmNo", gsmNo, "email", email,
                "kartNo", cardNumber, "eskiKartNo", oldCardNumber, "cvc", cvc, "sonKullanmaTarihi", expiryDate,
                "servisKodu", contactType));
    }

    /** /rest/misafirOfisbayi */
    public static ArrayList<FormParameter> nearestOffices(String longitude, String latitude) {
        // Longitude comes first in both the arguments and the body, unlike the mobile-line nearest
        // store builders, which send latitude first.
        return params("boylam", longitude, "enlem", latitude);
    }

    /** The guest 3D Secure bill payment form (odeme3DSecure.jsp). */
    public static ArrayList<FormParameter> faturaOdemeParams(String cardNumber, String expiryDate, String cvc, String tranAmount,
                                                             String posAmount, String billsJson, String channel) {
        // tranAmount and posAmount are separate texts passed through unchanged; nothing here
        // derives one from the other.
        return params("kartNo", cardNumber, "sonKullanmaTarihi", expiryDate, "cvc", cvc, "tranAmount", tranAmount,
                "posAmount", posAmount, "faturalar", billsJson, "kanal", channel);
    }

    /** The guest 3D Secure legal follow-up payment form (odeme3DSecureHI.jsp). */
    public static ArrayList<FormParameter> hukukaOdemeParams(String cardNumber, String expiryDate, String cvc, String tranAmount,
                                                             String posAmount, String serviceNo, String filesJson, String channel) {
        // Like faturaOdemeParams, but with hizmetNo and dosyalar where faturaOdemeParams has
        // faturalar.
        return params("kartNo", cardNumber, "sonKullanmaTarihi", expiryDate, "cvc", cvc, "tranAmount", tranAmount,
                "posAmount", posAmount, "hizmetNo", serviceNo, "dosyalar", filesJson, "kanal", channel);
    }

    /** /rest/misafirOdemeCheck: the outcome of the session's 3D Secure payment. */
    public static ArrayList<FormParameter> odemeCheckParams(String sessionId) {
        return params("sessionId", sessionId);
    }

    /** /rest/misafirMakbuzGonderFatura */
    public static ArrayList<FormParameter> createFaturaParams(String billsJson, String token, String email) {
        // Uses the key "email", while the signed-in receipt builder forMakbuzSend uses "eposta".
        return params("faturalar", billsJson, "token", token, "email", email);
    }

    /** /rest/misafirHukukaIntikalMakbuzGonder */
    public static ArrayList<FormParameter> createHukukaParams(String email, String token, String filesJson,
                                                              boolean installment, String total) {
        // total goes under "toplam" here but under "toplamTutar" in forLegalMakbuzSend;
        // installment becomes "true" or "false".
        return params("email", email, "token", token, "dosyalar", filesJson, "taksit", String.valueOf(installment),
                "toplam", total);
    }

    // ---- home phone: mother's maiden name check and logout ----

    /** /rest/akskontrol: the two letter positions asked and the letters typed. */
    public static ArrayList<FormParameter> create(String firstIndex, String secondIndex, String letters) {
        // The three-String create: create("1", "3", "ab") sends sira1=1, sira2=3, harfler=ab, and
        // a String first argument keeps Java from choosing the int-based fault report overload.
        return params("sira1", firstIndex, "sira2", secondIndex, "harfler", letters);
    }

    /** /rest/getActiveSurvey, /rest/getSurveyUserPref: the session's user (in the cookie). */
    public static ArrayList<FormParameter> getBaseParams() {
        return params();
    }

    /** /rest/endSession */
    public static ArrayList<FormParameter> getEndSessionParams(String serviceNo) {
        // Names the line instead of the token that endSession sends.
        return params("hizmetNo", serviceNo);
    }

    /** /logout.jsp */
    public static ArrayList<FormParameter> getLogoutParams() {
        return params();
    }

    // ---- mobile line: the older 3G/4.5G and e-invoice settings screens ----

    /** A line's resources: BASE_URL + SUBSCRIBER_PATH (or SERVICE_PATH) + msisdn + a path below. */
    public static final String SUBSCRIBER_PATH = "/subscribers/";
    /**
     * SERVICE_PATH, CUSTOMER_PATH, SUBSCRIBERS_PATH and servicePath all equal SUBSCRIBER_PATH,
     * which has the same text as subscriberPath; e.g. BASE_URL + SERVICE_PATH + "m1" + LTE_PATH
     * ends in "/subscribers/m1/internet/lte".
     */
    public static final String SERVICE_PATH = SUBSCRIBER_PATH;
    public static final String DEVICE_INFO_PATH = "/internet/device";
    public static final String THREE_G_PATH = "/internet/3g";
    public static final String LTE_PATH = "/internet/lte";
    /** The older VoLTE service (answers in the errorCode form). */
    public static final String VOLTE_PATH = "/volte";
    /**
     * EMAIL_PATH sits under EFATURA_PATH, but each is a full literal, so changing one does not
     * change the other.
     */
    public static final String EFATURA_PATH = "/e-invoice";
    public static final String EMAIL_PATH = "/e-invoice/email";

    /** The line and its session. */
    public static ArrayList<FormParameter> tokenParams(Context context, String msisdn, String token) {
        // The base pair the mobile-line builders start from, in a new list on each call.
        return params("msisdn", msisdn, "token", token);
    }

    /**
     * The three-argument createParams, identical to tokenParams.
     */
    public static ArrayList<FormParameter> createParams(Context context, String msisdn, String token) {
        return tokenParams(context, msisdn, token);
    }

    /** Selfy membership: the line, its session, the ID number and the birth date (d/M/yyyy). */
    public static ArrayList<FormParameter> buildSelfyParams(Context context, String msisdn, String token, String tckn,
                                                            String birthDate) {
        // birthDate is sent as given; this method does not check its d/M/yyyy form.
        return params("msisdn", msisdn, "token", token, "tckn", tckn, "birthDate", birthDate);
    }

    public static ArrayList<FormParameter> createEmailParams(Context context, String msisdn, String token, String email) {
        return params("msisdn", msisdn, "token", token, "email", email);
    }

    /**
     * lteQueryParams and volteQueryParams both send just msisdn and token.
     */
    public static ArrayList<FormParameter> lteQueryParams(Context context, String msisdn, String token) {
        return tokenParams(context, msisdn, token);
    }

    public static ArrayList<FormParameter> volteQueryParams(Context context, String msisdn, String token) {
        return tokenParams(context, msisdn, token);
    }

    /** The line, its customer group and GPO, and whether VoLTE is on. */
    public static ArrayList<FormParameter> lteUpdateParams(Context context, String msisdn, String token, String customerGroup,
                                                           String gpo, String volte) {
        // volte is text, not a boolean, so its form is up to the caller.
        return params("msisdn", msisdn, "token", token, "customerGroup", customerGroup, "gpo", gpo, "volte", volte);
    }

    /** The line, its GPO, the 3G and 4.5G states, the SIM's and device's VoLTE support and the wanted state. */
    public static ArrayList<FormParameter> volteUpdateParams(Context context, String msisdn, String token, String gpo,
                                                             String threeG, String lte, String usimStatus,
                                                             String deviceStatus, String activated) {
        // Nine fields in this order, each passed through as the caller formatted it.
        return params("msisdn", msisdn, "token", token, "gpo", gpo, "threeG", threeG, "lte", lte,
                "usimStatus", usimStatus, "deviceStatus", deviceStatus, "activated", activated);
    }

    // ---- mobile line: the older network-services screens ----

    private static ArrayList<FormParameter> lineParams(String msisdn, String token, String... more) {
        // msisdn and token always come first, and the extra pairs follow in the order given;
        // params drops an odd trailing name, so lineParams("m1", "t", "number") gives just msisdn
        // and token.
        ArrayList<FormParameter> list = params("msisdn", msisdn, "token", token);
        list.addAll(params(more));
        return list;
    }

    public static ArrayList<FormParameter> whoCalledQueryParams(Context context, String msisdn, String token) {
        return lineParams(msisdn, token);
    }

    /** The caller id settings as the form holds them. */
    public static ArrayList<FormParameter> whoCalledUpdateParams(Context context, String msisdn, String token,
                                                                com.zenmefen.oim.models.ArayaniBil settings) {
        // settings must not be null, since its getters are called right away; each getter's value
        // becomes one field under the service's own name, e.g. cfu or emailstatus.
        return lineParams(msisdn, token, "cfu", settings.getCfu(), "email", settings.getEmail(),
                "emailstatus", settings.getEmailstatus(), "emailtype", settings.getEmailtype(),
                "callnowblockforcalling", settings.getCallnowblockforcalling(),
                "callnowblockforcalled", settings.getCallnowblockforcalled());
    }

    public static ArrayList<FormParameter> inNetworkQueryParams(Context context, String msisdn, String number, String token) {
        // The arguments come as msisdn, number, token, but the list order is msisdn, token,
        // number.
        return lineParams(msisdn, token, "number", number);
    }

    // ---- mobile line: the older nearest store screen ----

    /**
     * The stores near a place: BASE_URL + CUSTOMER_PATH + msisdn + NEAREST_RESELLERS for the line,
     * BASE_URL + GUEST_PATH + GUEST_NEAREST_RESELLERS for a guest.
     */
    public static final String CUSTOMER_PATH = SUBSCRIBER_PATH;
    /**
     * GUEST_NEAREST_RESELLERS is the same text as NEAREST_RESELLERS; only the prefix, the customer
     * path plus msisdn or GUEST_PATH, tells the two requests apart.
     */
    public static final String NEAREST_RESELLERS = "/resellers/nearest";
    public static final String GUEST_PATH = "/guest";
    public static final String GUEST_NEAREST_RESELLERS = NEAREST_RESELLERS;

    public static String nearestResellersParams(Context context, String msisdn, String token, String latitude,
                                                String longitude, String distance) {
        // Returns an encoded string with no leading "?", unlike the phone book builders that go
        // through query; msisdn and token come first.
        return toQueryString(params("msisdn", msisdn, "token", token, "latitude", latitude, "longitude", longitude,
                "distance", distance));
    }

    public static ArrayList<FormParameter> guestNearestResellersParams(Context context, String latitude, String longitude,
                                                                     String distance) {
        // A list, not a string, with no msisdn or token, so a guest search names no line.
        return params("latitude", latitude, "longitude", longitude, "distance", distance);
    }

    // ---- mobile line: lira sent to and asked from other lines (BASE_URL + SERVICE_PATH + msisdn + the path) ----

    public static final String GONDER_ENDPOINT = "/lira-share/send";
    public static final String TALEP_ENDPOINT = "/lira-share/request";

    /** The line, the number the lira goes to and the amount. */
    public static ArrayList<FormParameter> buildGonderParams(Context context, String msisdn, String receiver, String amount) {
        // Sends no token, unlike the lineParams-based builders; receiverMsisdn names the other
        // line.
        return params("msisdn", msisdn, "receiverMsisdn", receiver, "amount", amount);
    }

    /** The line, the number the lira is asked from and the amount. */
    public static ArrayList<FormParameter> buildTalepParams(Context context, String msisdn, String sender, String amount) {
        // Mirrors buildGonderParams, with senderMsisdn where buildGonderParams has receiverMsisdn.
        return params("msisdn", msisdn, "senderMsisdn", sender, "amount", amount);
    }

    // ---- mobile line: the older gift internet screens (BASE_URL + SERVICE_PATH + msisdn + the path) ----

    public static final String SUBSCRIBERS_PATH = SUBSCRIBER_PATH;
    public static final String servicePath = SUBSCRIBER_PATH;
    /** Whether the line may give and ask gift internet. */
    public static final String GIFT_INTERNET_STATUS_PATH = "/gift-internet/status";
    /**
     * PACKETS_ENDPOINT and giftPackagesPath are two names for one path.
     */
    public static final String PACKETS_ENDPOINT = "/gift-internet/packages";
    public static final String giftPackagesPath = PACKETS_ENDPOINT;
    public static final String SEND_GIFT_ENDPOINT = "/gift-internet/send";
    /** Under the line the internet is asked from; the asking line goes in the parameters. */
    public static final String giftRequestPath = "/gift-internet/request";
    public static final String REPORTS_ENDPOINT = "/gift-internet/reports";

    public static ArrayList<FormParameter> giftInternetStatusParams(Context context, String msisdn, String token) {
        // The status, packets and packages builders all send only msisdn and token.
        return lineParams(msisdn, token);
    }

    public static ArrayList<FormParameter> buildPacketsParams(Context context, String msisdn, String token) {
        return lineParams(msisdn, token);
    }

    public static ArrayList<FormParameter> giftPackagesParams(Context context, String msisdn, String token) {
        return lineParams(msisdn, token);
    }

    /** The line, the number the package goes to and the package (its title without spaces). */
    public static ArrayList<FormParameter> buildSendParams(Context context, String msisdn, String token, String receiver,
                                                           String packageId) {
        // packageId is sent as given; this method does not strip the spaces from the title.
        return lineParams(msisdn, token, "receiverMsisdn", receiver, "packageId", packageId);
    }

    /** The line, the number the package is asked from and the package (its title without spaces). */
    public static ArrayList<FormParameter> giftRequestParams(Context context, String msisdn, String token, String sender,
                                                             String packageId) {
        return lineParams(msisdn, token, "senderMsisdn", sender, "packageId", packageId);
    }

    /** The line's transfers between two days (dd.MM.yyyy). */
    public static ArrayList<FormParameter> buildReportParams(Context context, String msisdn, String token, String startDate,
                                                             String endDate) {
        // Both dates are sent as given, with no check of the dd.MM.yyyy form here.
        return lineParams(msisdn, token, "startDate", startDate, "endDate", endDate);
    }

    // ---- mobile line: the older phone book pages (BASE_URL + subscriberPath + msisdn + the path + the query) ----

    public static final String activeNumberQueryPath = "/directory/number";
    public static final String activeNameQueryPath = "/directory/name";
    public static final String cityListPath = "/directory/cities";
    public static final String provinceListPath = "/directory/provinces";

    private static String query(String msisdn, String token, String... more) {
        // Puts "?" first so the result can go straight after the path, e.g. query("m1", "t",
        // "number", "5") gives "?msisdn=m1&token=t&number=5".
        return "?" + toQueryString(lineParams(msisdn, token, more));
    }

    public static String activeNumberQueryParams(Context context, String msisdn, String number, String token) {
        // The arguments come as msisdn, number, token, but the output puts token second and number
        // last.
        return query(msisdn, token, "number", number);
    }

    /** The name, surname, city and district (may be empty) as the form shows them. */
    public static String activeNameQueryParams(Context context, String msisdn, String name, String surname, String city,
                                               String province, String token) {
        // An empty or null province still goes out as "province=", and the same holds for the
        // other form fields.
        return query(msisdn, token, "name", name, "surname", surname, "city", city, "province", province);
    }

    public static String cityListParams(Context context, String msisdn, String token) {
        // With no extra pairs the result is just "?msisdn=…&token=…".
        return query(msisdn, token);
    }

    public static String provinceListParams(Context context, String msisdn, String token, String cityCode) {
        return query(msisdn, token, "cityCode", cityCode);
    }

    // ---- mobile line: the older flexible IVR screen (BASE_URL + SUBSCRIBERS_PATH + msisdn + the path) ----

    public static final String FLEXI_IVR_STATUS_PATH = "/flexi-ivr/status";
    public static final String FLEXI_IVR_ALL_PATH = "/flexi-ivr/all";
    /** The line's picked entries: GET them, PUT new ones. */
    public static final String FLEXI_IVR_SELECTED_PATH = "/flexi-ivr/selected";

    public static ArrayList<FormParameter> flexiStatusParams(Context context, String msisdn, String token) {
        // The status, all and saved lookups send the same msisdn and token pair; only the path
        // tells them apart.
        return lineParams(msisdn, token);
    }

    public static ArrayList<FormParameter> allFlexiParams(Context context, String msisdn, String token) {
        return lineParams(msisdn, token);
    }

    public static ArrayList<FormParameter> savedFlexiParams(Context context, String msisdn, String token) {
        return lineParams(msisdn, token);
    }

    /** The picked entries' ids in menu order, ";" between them. */
    public static ArrayList<FormParameter> saveFlexiParams(Context context, String msisdn, String token, String ids) {
        // ids is one value encoded as a whole, so "2;5" would become ids=2%3B5 through
        // toQueryString.
        return lineParams(msisdn, token, "ids", ids);
    }
}
