/*
 * Holds path pieces and parameter lists for the line's internet settings. Callers join BASE_URL,
 * CUSTOMER_PATH, the msisdn and one path: for example BASE_URL + "/subscribers/" + msisdn +
 * "/internet/lte" + "/5g" for the 5G state. The builders chain RequestParams.add and return its
 * parameter list; buildLteParams is an alias of buildParams, and buildDefaultParams leaves the
 * work to ServiceConfig.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Paths and parameters of the line's internet service settings (3G, 4G, 5G, VoLTE, Wi-Fi calling,
 * the device's support). {@code BASE_URL} is the mobile base URL in use (see {@link RequestParams}).
 */
public class ApiConstants extends RequestParams {

    /** A line's resources: BASE_URL + CUSTOMER_PATH + msisdn + a path below. */
    public static final String CUSTOMER_PATH = "/subscribers/";
    public static final String THREEG_PATH = "/internet/3g";
    public static final String LTE_PATH = "/internet/lte";
    /** After LTE_PATH: the 5G state. */
    public static final String FIVEG_SUFFIX = "/5g";
    public static final String DEVICE_STATUS_PATH = "/internet/device";
    public static final String VOLTE_STATUS_PATH = "/internet/volte";
    public static final String VOLTE_ACTIVATE_PATH = "/internet/volte/activate";
    public static final String VOLTE_DEACTIVATE_PATH = "/internet/volte/deactivate";
    /** Wi-Fi calling of the signed-in line: BASE_URL + VOWIFI_PATH (the line goes as parameters). */
    public static final String VOWIFI_PATH = "/internet/vowifi";

    public static ArrayList<FormParameter> buildParams(Context context, String msisdn, String token) {
        // A fresh RequestParams is made on each call, so lists returned by separate calls share no
        // state.
        return new RequestParams().add("msisdn", msisdn).add("token", token).getParameters();
    }

    public static ArrayList<FormParameter> buildLteParams(Context context, String msisdn, String token) {
        return buildParams(context, msisdn, token);
    }

    /** The line, its session, its customer group and GPO, and whether VoLTE is on. */
    public static ArrayList<FormParameter> buildLteChangeParams(Context context, String msisdn, String token,
                                                                String customerGroup, String gpo, String volte) {
        // All six values go as given; this method checks none of them.
        return new RequestParams().add("msisdn", msisdn).add("token", token).add("customerGroup", customerGroup)
                .add("gpo", gpo).add("volte", volte).getParameters();
    }

    /** The signed-in line and its session, then the given name/value pairs. */
    public static ArrayList<FormParameter> buildDefaultParams(String... namesAndValues) {
        return ServiceConfig.buildParams(namesAndValues);
    }
}
