/*
 * Holds the path pieces of the mobile-line REST URLs, plus helpers that build headers, requests
 * and parameter lists. lineRequest reads the signed-in line from the User singleton, builds the
 * URL from BASE_URL, attaches createHeaders' map and marks the request silent. The other helpers
 * build ordered FormParameter lists with RequestParams, or encoded strings through toQueryString.
 * Most Context arguments are never read.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paths of the mobile-line REST services. {@code BASE_URL} is the mobile base URL of
 * {@link RequestParams} (the "mobile_url" setting), so a path is always appended to the URL in use.
 */
public class ServiceUrls extends RequestParams {

    /** Subscriber resources: BASE_URL + SUBSCRIBERS_PATH + msisdn + a sub-path. */
    public static final String SUBSCRIBERS_PATH = "/subscribers/";
    /** Current TL balance of a prepaid line. */
    public static final String BALANCE_PATH = "/balance";
    /** Packages bought on a line (POST buys one). */
    public static final String PACKAGES_PATH = "/packages";
    /** The package catalogue of the signed-in line. */
    public static final String PACKAGE_CATALOG_PATH = "/packages/catalog";
    /** Packages that can be bought with a credit card, for any number. */
    public static final String CREDIT_CARD_CATALOG_PATH = "/packages/creditcard/catalog";
    /** Card payments (bills, TL top-up, packages). */
    public static final String CARD_PAYMENT_PATH = "/payments/card";
    /** Bill services of a line: BASE_URL + CUSTOMER_PATH + msisdn + a bill sub-path. */
    public static final String CUSTOMER_PATH = SUBSCRIBERS_PATH;
    /** A past bill's usage summary by category (period parameter). */
    public static final String USAGE_SUMMARY_PATH = "/bills/usage-summary";
    /** A past bill's call detail records and most called numbers (period parameter). */
    public static final String CDR_DETAILS_PATH = "/bills/call-details";
    /** Another line's unpaid bills: BASE_URL + BILL_INFO_PATH + msisdn + BILL_INFO_SUFFIX. */
    public static final String BILL_INFO_PATH = SUBSCRIBERS_PATH;
    /**
     * Appended after the number, giving BASE_URL + "/subscribers/" + msisdn + "/bills/unpaid".
     */
    public static final String BILL_INFO_SUFFIX = "/bills/unpaid";
    /** The operator's other apps for this platform: BASE_URL + CHANNEL_SUFFIX + VERSION_SUFFIX. */
    public static final String CHANNEL_SUFFIX = "/apps/android";
    /**
     * Joined as BASE_URL + "/apps/android" + "/v1".
     */
    public static final String VERSION_SUFFIX = "/v1";
    /** A line's secure internet profile: BASE_URL + PATH + msisdn + PATH_SUFFIX; PATH_SUFFIX_ALT changes it. */
    public static final String PATH = SUBSCRIBERS_PATH;
    /**
     * Giving, for example, BASE_URL + "/subscribers/" + msisdn + "/secure-internet/profile".
     */
    public static final String PATH_SUFFIX = "/secure-internet/profile";
    /**
     * Used in place of PATH_SUFFIX when the profile is changed rather than read.
     */
    public static final String PATH_SUFFIX_ALT = "/secure-internet/profile/change";
    /** The profile changes of a line: BASE_URL + HISTORY_SEPARATOR + msisdn + HISTORY_SUFFIX. */
    public static final String HISTORY_SEPARATOR = SUBSCRIBERS_PATH;
    /**
     * Giving BASE_URL + "/subscribers/" + msisdn + "/secure-internet/history".
     */
    public static final String HISTORY_SUFFIX = "/secure-internet/history";
    /** Whether the line may share lira: BASE_URL + SUBSCRIBER_PATH + msisdn + LIRA_SHARE_STATUS_PATH. */
    public static final String LIRA_SHARE_STATUS_PATH = "/lira-share/status";
    /** A prepaid line's spending detail (its records and most called numbers): BASE_URL + SUBSCRIBER_PATH + msisdn + SPENDING_DETAIL_PATH. */
    public static final String SPENDING_DETAIL_PATH = "/spending-detail";

    /**
     * Headers of an authenticated mobile-line request.
     */
    public static Map<String, String> createHeaders(Context context, String msisdn, String token) {
        // A LinkedHashMap keeps the headers in insertion order: msisdn, token, channel.
        Map<String, String> headers = new LinkedHashMap<>();
        // A null number or token is left out rather than sent, so a guest request carries only the
        // channel header.
        if (msisdn != null) {
            headers.put("msisdn", msisdn);
        }
        if (token != null) {
            headers.put("token", token);
        }
        // channel is always added; OS_NAME is inherited, since this class does not declare it.
        headers.put("channel", OS_NAME);
        return headers;
    }

    /**
     * A request about the signed-in line: BASE_URL + SUBSCRIBERS_PATH + its number + path, with the
     * line's headers; it shows no dialogs, so the screen shows its own progress and messages.
     */
    public static HttpRequest lineRequest(Context context, String path, HttpRequest.Method method, ResponseCallback callback) {
        // Requires a signed-in user with customer details loaded; a null customer bean makes the
        // next line throw.
        com.zenmefen.oim.models.User user = com.zenmefen.oim.models.User.getInstance();
        String msisdn = user.getCustomerBean().getMsisdn();
        HttpRequest request = new HttpRequest(context, callback);
        // path must begin with "/" because the number is not followed by one, for example
        // "/subscribers/" + msisdn + "/balance".
        request.setUrl(BASE_URL + SUBSCRIBERS_PATH + msisdn + path);
        request.setHeaders(createHeaders(context, msisdn, user.getUserToken()));
        request.setMethod(method);
        // Silent requests show no dialogs of their own.
        request.setSilent(true);
        return request;
    }

    /** The line, its session and the bill period (yyyyMM) of a past bill's usage summary. */
    public static java.util.ArrayList<FormParameter> usageSummaryParams(Context context, String msisdn, String token, String period) {
        // Parameters go in the order msisdn, token, period.
        return new RequestParams().add("msisdn", msisdn).add("token", token).add("period", period).getParameters();
    }

    /** The line, its session and the bill period (yyyyMM) of a past bill's call details. */
    public static java.util.ArrayList<FormParameter> cdrDetailsParams(Context context, String msisdn, String token, String period) {
        // Call details take the same parameters as the usage summary; only the URL path differs.
        return usageSummaryParams(context, msisdn, token, period);
    }

    /** Another line's unpaid bills: its number, its owner's identity number and the session. */
    public static String buildBillInfoBody(Context context, String msisdn, String tckn, String token) {
        // Returns an encoded string rather than a list, unlike the other builders here.
        return toQueryString(new RequestParams().add("msisdn", msisdn).add("tckn", tckn).add("token", token).getParameters());
    }

    /** Whether a user is signed in ("true"), which the other apps list is chosen by; nothing for a guest. */
    public static java.util.ArrayList<FormParameter> buildAppsParams(Context context, String loggedIn) {
        RequestParams params = new RequestParams();
        // For a guest the list stays empty, so no loggedIn parameter is sent.
        if (loggedIn != null) {
            params.add("loggedIn", loggedIn);
        }
        return params.getParameters();
    }

    /** The line and its session. */
    public static java.util.ArrayList<FormParameter> buildRequestParams(Context context, String msisdn, String token) {
        return new RequestParams().add("msisdn", msisdn).add("token", token).getParameters();
    }

    /** The number change's query: the signed-in line, its session and the new number. */
    public static String buildUrl(Context context, String newMsisdn) {
        com.zenmefen.oim.models.User user = com.zenmefen.oim.models.User.getInstance();
        // The leading "?" lets the result be appended directly to a URL path.
        return "?" + toQueryString(new RequestParams().add("msisdn", user.getCustomerBean().getMsisdn())
                .add("token", user.getUserToken()).add("newMsisdn", newMsisdn).getParameters());
    }

    /** The line, its session and the dates the history is asked between (empty: all of it). */
    public static java.util.ArrayList<FormParameter> buildHistoryParams(Context context, String msisdn, String token,
                                                                    String startDate, String endDate) {
        // The dates are added even when empty.
        return new RequestParams().add("msisdn", msisdn).add("token", token).add("startDate", startDate)
                .add("endDate", endDate).getParameters();
    }

    /** Parameters given as name, value, name, value, ... */
    public static java.util.List<FormParameter> toParamList(String[] namesAndValues) {
        java.util.List<FormParameter> list = new java.util.ArrayList<>();
        // Reads the array in pairs and ignores an unpaired last entry. For example, {"a", "1",
        // "b"} gives only a=1.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            list.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        return list;
    }
}
