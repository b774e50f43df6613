/*
 * Builds the pieces of the postpaid current-amount address, and the form body that goes with it,
 * from the line number and the session token.
 */
package unnamed;

import android.content.Context;

/**
 * The postpaid line's current amount (its usage since the last bill, billed on the next cut-off):
 * PREFIX + MIDDLE + msisdn + SUFFIX. PREFIX is the mobile base URL in use ({@link RequestParams}
 * keeps it up to date).
 */
public final class BalanceUrls {

    /**
     * Not final, and copied once when the class loads, so it follows later base changes only if
     * something assigns it again.
     */
    public static String PREFIX = RequestParams.BASE_URL;
    public static final String MIDDLE = "/subscribers/";
    public static final String SUFFIX = "/bills/current-amount";

    private BalanceUrls() {
    }

    /** The line and its session. */
    public static String createBalanceBody(Context context, String msisdn, String token) {
        // Only msisdn and token go in, in that order, through RequestParams' query-string form.
        return RequestParams.toQueryString(new RequestParams().add("msisdn", msisdn).add("token", token).getParameters());
    }
}
