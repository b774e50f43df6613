/*
 * Builds, as strings, the JSON request bodies of the home-phone usage, bill and fault services.
 * Each public method lists its key/value pairs and hands them to a private object overload, which
 * turns every null value into an empty string, so every listed key is always sent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON bodies of the home-phone usage requests.
 */
public final class RequestBodies {

    private RequestBodies() {
    }

    /** /rest/kullanimBilgileri: the service number's usage. */
    public static String usageInfo(String serviceNumber) {
        // A two-argument call binds to the single-pair overload, which gives the same result as
        // the varargs one.
        return object("hizmetNo", serviceNumber);
    }

    /** /rest/getKullanimBilgilendirme: the line's usage notification settings. */
    public static String usageNotification(String msisdn) {
        return object("msisdn", msisdn);
    }

    /** /rest/faturaSorgulaByTckn: the session, the customer and the T.C. identity number. */
    public static String buildBillQuery(String token, String customerNo, String tckn) {
        return object("token", token, "customerNo", customerNo, "tckn", tckn);
    }

    /** /rest/getDonemOzeti: a bill period's call summary of the line. */
    public static String buildSummaryQuery(String token, String period, String msisdn) {
        return object("token", token, "donem", period, "msisdn", msisdn);
    }

    /** /rest/aboneFaturaOzeti: a bill period's summary. */
    public static String buildAboneQuery(String token, String period) {
        return object("token", token, "donem", period);
    }

    /** /rest/faturaDetayEpostaGonder: the period's details (JSON text) to e-mail. */
    public static String buildEmailBody(String data, String token, String email, String period, String msisdn) {
        return object("data", data, "token", token, "eposta", email, "donem", period, "msisdn", msisdn);
    }

    /** /rest/getFUS: the session. */
    public static String createRequestBody(String token) {
        return object("token", token);
    }

    /** /rest/anlikFaturaBilgisi: the user, the session and the language. */
    public static String createAuthBody(String userId, String token, String language) {
        return object("userId", userId, "token", token, "language", language);
    }

    /** /rest/arizaSikayetTipiLookup: the fault types the line can report. */
    public static String buildArizaTipiLookupRequest(String accountToken) {
        return object("hizmetNo", accountToken);
    }

    /** /rest/arizaBirak: a fault report of the line with its contact details. */
    public static String buildArizaBirakRequest(String partnerId, String faultTypeId, String description, String name,
                                                String surname, String phone, String gsm, String email) {
        // Every contact field is always present in the body: a null email, for example, is sent as
        // "eposta":"".
        return object("hizmetNo", partnerId, "arizaTipiId", faultTypeId, "aciklama", description, "ad", name,
                "soyad", surname, "telefon", phone, "gsm", gsm, "eposta", email);
    }

    /**
     * Reads the arguments as name, value, name, value; an odd count drops the trailing name. For
     * example, object("a", null, "b", "2") gives {"a":"","b":"2"}.
     */
    private static String object(String... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                json.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
            }
            return json.toString();
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so callers never get a partial body.
            throw new IllegalStateException(e);
        }
    }

    private static String object(String key, String value) {
        try {
            // Example: usageInfo(null) yields {"hizmetNo":""}.
            return new JSONObject().put(key, value == null ? "" : value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
