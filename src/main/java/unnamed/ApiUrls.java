/*
 * Holds path pieces for the bill upper limit and roaming limit services and builds their
 * parameters. Results are either FormParameter lists or, for the roaming calls, query strings made
 * by the inherited toQueryString. Each builder starts a new RequestParams; optional fields are
 * dropped only in buildParamsWithAmount, and only the corporate roaming form appends an extra
 * field by hand.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Paths and parameters of the bill upper limit and the roaming usage limit services.
 * {@code BASE_URL} is the mobile base URL in use (see {@link RequestParams}).
 */
public class ApiUrls extends RequestParams {

    /** A line's resources: BASE_URL + API_PATH (or SERVICE_PATH) + msisdn + "/invoicelimit/...". */
    public static final String API_PATH = "/subscribers/";
    /**
     * Same string as API_PATH, so URLs built with either are identical.
     */
    public static final String SERVICE_PATH = API_PATH;
    /** The lines of a corporate customer code: BASE_URL + PREFIX + code + SUFFIX. */
    public static final String FETCH_CUSTOMER_PREFIX = "/customers/";
    /**
     * For customer code 123 the URL is BASE_URL + "/customers/123/msisdns".
     */
    public static final String FETCH_CUSTOMER_SUFFIX = "/msisdns";

    public static ArrayList<FormParameter> buildParams(Context context, String msisdn, String token) {
        return new RequestParams().add("msisdn", msisdn).add("token", token).getParameters();
    }

    public static ArrayList<FormParameter> buildParams(Context context, String msisdn, String token, String customerCode) {
        // customerCode is added unconditionally here, unlike buildParamsWithAmount, which skips a
        // null one.
        return new RequestParams().add("msisdn", msisdn).add("token", token).add("customerCode", customerCode).getParameters();
    }

    /** A limit to set: its id and amount (and the customer code of a corporate line). */
    public static ArrayList<FormParameter> buildParamsWithAmount(Context context, String msisdn, String token,
                                                                 String thresholdId, String amount, String customerCode) {
        RequestParams params = new RequestParams().add("msisdn", msisdn).add("token", token)
                .add("thresholdId", thresholdId).add("amount", amount);
        // Only null omits the customer code; an empty string is still sent.
        if (customerCode != null) {
            params.add("customerCode", customerCode);
        }
        return params.getParameters();
    }

    public static String roamingInfoParams(Context context, String msisdn, String token) {
        // The same parameters as buildParams, rendered by toQueryString for use in the URL.
        return toQueryString(buildParams(context, msisdn, token));
    }

    public static String corporateRoamingParams(Context context, String token, String selectedMsisdn, String msisdn) {
        // The selected line is added after the signed-in msisdn and the token.
        return toQueryString(new RequestParams().add("msisdn", msisdn).add("token", token)
                .add("selectedMsisdn", selectedMsisdn).getParameters());
    }

    public static String customerCodeParams(Context context, String customerCode, String token) {
        return toQueryString(new RequestParams().add("customerCode", customerCode).add("token", token).getParameters());
    }

    /**
     * The roaming settings to register: notification flag ("Y"/"N", empty: unchanged), traffic stop
     * flag, and the stop limit's id and amount.
     */
    public static String registerRoamingParams(Context context, String msisdn, String token, String notificationFlag,
                                               String trafficStopFlag, String thresholdId, String amount) {
        // All six values pass through as given, whatever their content.
        return toQueryString(new RequestParams().add("msisdn", msisdn).add("token", token)
                .add("notificationFlag", notificationFlag).add("trafficStopFlag", trafficStopFlag)
                .add("thresholdId", thresholdId).add("amount", amount).getParameters());
    }

    public static String registerRoamingCorporateParams(Context context, String selectedMsisdn, String token, String notificationFlag,
                                                        String trafficStopFlag, String thresholdId, String amount, String msisdn) {
        // The selected line is appended after toQueryString has run, so it is not passed through
        // it; a null gives "&selectedMsisdn=" with an empty value. Here selectedMsisdn is the
        // second argument and msisdn the last, unlike the order in registerRoamingParams.
        return registerRoamingParams(context, msisdn, token, notificationFlag, trafficStopFlag, thresholdId, amount)
                + "&selectedMsisdn=" + (selectedMsisdn == null ? "" : selectedMsisdn);
    }
}
