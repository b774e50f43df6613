/*
 * Builds the form parameter lists for the mobile line's settings and widget requests, and holds
 * the path pieces their URLs are made from. Each builder starts a fresh RequestParams, chains add
 * calls in a fixed order and returns the resulting list. buildParams instead reads the signed-in
 * line from the User singleton. None of the builders reads its Context argument.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.models.User;

import java.util.ArrayList;

/**
 * Paths and parameters of the mobile line's settings services (network status, the call and
 * international switches, special numbers, automatic payment). {@code BASE_URL} is the mobile base
 * URL in use (see {@link RequestParams}).
 */
public class ServiceConfig extends RequestParams {

    /** A line's resources: BASE_URL + SUBSCRIBER_PATH + msisdn + a path below. */
    public static final String SUBSCRIBER_PATH = "/subscribers/";
    /** The line's network services; the "type" parameter picks international ("0") or call ("1") services. */
    public static final String NETWORK_STATUS_PATH = "/network-status";
    /**
     * Like NETWORK_STATUS_PATH, each switch path is appended after the line's number, for example
     * BASE_URL + "/subscribers/" + msisdn + "/roaming".
     */
    public static final String INTERNATIONAL_CALL_PATH = "/international-call";
    public static final String ROAMING_PATH = "/roaming";
    public static final String CALL_WAITING_PATH = "/call-waiting";
    public static final String CLIP_CLIR_PATH = "/clip-clir";
    public static final String ACR_PATH = "/acr";
    public static final String POST_CALL_INFO_PATH = "/post-call-info";
    /** The line's automatic bill payment instruction, String.format with the msisdn. */
    public static final String AUTO_PAYMENT_PATH = AutoPaymentService.AUTO_PAYMENT_PATH;

    /** The home-screen widget's services: BASE_URL + API_PATH + a path below. */
    public static final String API_PATH = "/widget";
    /**
     * Appended after API_PATH, giving BASE_URL + "/widget/dashboard/prepaid" or its postpaid form.
     */
    public static final String PREPAID_DASHBOARD = "/dashboard/prepaid";
    public static final String POSTPAID_DASHBOARD = "/dashboard/postpaid";
    /** Tells that no widget of the app is placed any more. */
    public static final String WIDGET_STATUS = "/status";

    /** The widget's requests: the line, its session and the app's version. */
    public static ArrayList<FormParameter> getDashboardParams(Context context, String token, String version, String msisdn) {
        // Parameters go in the order msisdn, token, appVersion. A null argument is passed to
        // RequestParams.add unchanged.
        return new RequestParams().add("msisdn", msisdn).add("token", token).add("appVersion", version).getParameters();
    }

    /** The line and its session. */
    public static ArrayList<FormParameter> serviceParams(Context context, String msisdn, String token) {
        return new RequestParams().add("msisdn", msisdn).add("token", token).getParameters();
    }

    /** The line, its session, the request's trace number and which services are asked for. */
    public static ArrayList<FormParameter> statusParams(Context context, String msisdn, String token, String stan, String type) {
        return new RequestParams().add("msisdn", msisdn).add("token", token).add("stan", stan).add("type", type).getParameters();
    }

    /**
     * Automatic payment needs nothing beyond the line and its token, so this reuses serviceParams
     * as it is.
     */
    public static ArrayList<FormParameter> autoPaymentParams(Context context, String msisdn, String token) {
        return serviceParams(context, msisdn, token);
    }

    /** The signed-in line and its session, then the given name/value pairs. */
    public static ArrayList<FormParameter> buildParams(String... namesAndValues) {
        // A user must be signed in with customer details loaded; if getCustomerBean returns null,
        // the chained call below throws a NullPointerException.
        User user = User.getInstance();
        RequestParams params = new RequestParams().add("msisdn", user.getCustomerBean().getMsisdn()).add("token", user.getUserToken());
        // Reads the arguments in pairs and drops an unpaired trailing name. For example, ("type",
        // "1", "x") adds only type=1.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params.getParameters();
    }
}
