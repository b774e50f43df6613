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
        return object("hizmetNo", serviceNumber);
    }

    /** /rest/getKullanimBilgilendirme: the line's usage notification settings. */
    public static String usageNotification(String msisdn) {
        return object("msisdn", msisdn);
    }

    private static String object(String key, String value) {
        try {
            return new JSONObject().put(key, value == null ? "" : value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
