/*
 * Holds the service paths and sends every call through ApiClient.post, with either a JSON body or
 * a form parameter list. The entry points differ only in name, except update, which marks the body
 * as an update.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The home-internet subscriber services (one-time password, default subscription), reached
 * through the same broadband base URL as {@link ApiClient}.
 */
public final class ServiceClient {

    /** Sends a one-time password to the subscriber's phone. */
    public static final String TEK_SIFRE_AL_SERVICE = "/moim/resources/login/singlepassword/";
    /** Sets the default subscription of a user with several subscriptions. */
    public static final String DEFAULT_USER_SERVICE = "/moim/resources/login/defaultuser/";
    /** Bill delivery settings (e-bill, SMS bill, printed bill): query and update. */
    public static final String BILL_SETTINGS = "/moim/resources/bill/settings/";
    /** Detailed bill setting: query and update. */
    public static final String BILL_DETAIL = "/moim/resources/bill/detail/";
    /** Additional packages that can be bought in a catalogue category. */
    public static final String OFFER_LIST_PATH = "/moim/resources/product/addon/offers/";
    /** Orders a change of the subscription's package. */
    public static final String PACKAGE_CHANGE_ORDER_URL = "/moim/resources/subscriber/package/change/";

    /** The subscriber's accounts and their subscriptions. */
    public static final String SUBSCRIPTIONS_URL = "/moim/resources/subscriber/subscriptions/";
    /** Makes another of the subscriber's subscriptions the one in use. */
    public static final String ASSOCIATE_SUBSCRIBER_URL = "/moim/resources/subscriber/associate/";
    /** The details of a transaction of the transaction history. */
    public static final String ITH_DETAIL = "/moim/resources/ith/detail/";
    /** The transaction history between two dates. */
    public static final String ITH_LIST = "/moim/resources/ith/list/";

    private ServiceClient() {
    }

    public static JSONObject post(String path, JSONObject body) {
        return ApiClient.post(path, body);
    }

    public static JSONObject post(String path, List<? extends FormParameter> parameters) {
        return ApiClient.post(path, parameters);
    }

    /**
     * The same call as post with a parameter list; only the name differs.
     */
    public static JSONObject request(String path, List<? extends FormParameter> parameters) {
        return ApiClient.post(path, parameters);
    }

    /** Reads a setting: the body names the subscription. */
    public static JSONObject query(String path, JSONObject body) {
        return ApiClient.post(path, body);
    }

    public static JSONObject queryWithParameters(String path, List<? extends FormParameter> parameters) {
        return ApiClient.post(path, parameters);
    }

    /** Changes a setting: the body carries the new values (its "Operation" is "update"). */
    public static JSONObject update(String path, JSONObject body) {
        try {
            // Copies the body by reparsing its text before adding "Operation": "update", so the
            // caller's object is left unchanged and any existing Operation key is replaced. For
            // example, {"a":1} is sent as {"a":1,"Operation":"update"}.
            return ApiClient.post(path, new JSONObject(body.toString()).put("Operation", "update"));
        } catch (JSONException e) {
            // A JSONException from reparsing becomes an IllegalArgumentException; a null body
            // throws NullPointerException before that.
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONObject postJson(String path, JSONObject body) {
        return ApiClient.post(path, body);
    }

    public static JSONObject call(String path, List<? extends FormParameter> parameters) {
        return ApiClient.post(path, parameters);
    }
}
