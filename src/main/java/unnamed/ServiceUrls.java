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

    /**
     * Headers of an authenticated mobile-line request.
     */
    public static Map<String, String> createHeaders(Context context, String msisdn, String token) {
        Map<String, String> headers = new LinkedHashMap<>();
        if (msisdn != null) {
            headers.put("msisdn", msisdn);
        }
        if (token != null) {
            headers.put("token", token);
        }
        headers.put("channel", OS_NAME);
        return headers;
    }
}
