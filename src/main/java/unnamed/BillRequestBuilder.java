/*
 * Holds the path pieces of a past bill's services and turns bill fields into query strings with
 * ServiceUrls.toQueryString. Each builder adds its fields to a RequestParams in a fixed order, so
 * the string lists them as cutOff, amount, billNo, period for a bill, and as msisdn, token, name,
 * amount, billNo, cutOff for a receipt request.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A past bill's services: BASE_URL + MSISDN_PATH + msisdn + DEKONT_PATH (its payment receipts),
 * EMAIL_PATH (sent to the line's e-mail address), PDF_PATH (the bill as a PDF), and BASE_URL +
 * SMS_PDF_PATH (the latest bill of the session an SMS link carries). BASE_URL is the mobile base
 * URL in use.
 */
public class BillRequestBuilder extends ServiceUrls {

    /**
     * Same value as ServiceUrls.SUBSCRIBERS_PATH, so a receipt URL starts the same way as the
     * other per-line URLs.
     */
    public static final String MSISDN_PATH = SUBSCRIBERS_PATH;
    public static final String DEKONT_PATH = "/bills/receipt";
    public static final String EMAIL_PATH = "/bills/email";
    public static final String PDF_PATH = "/bills/pdf";
    public static final String SMS_PDF_PATH = "/bills/sms-pdf";

    /** The bill: its cut-off date, amount, number and period. */
    public static String buildBillBody(String cutOff, String amount, String billNo, String period) {
        return toQueryString(new RequestParams().add("cutOff", cutOff).add("amount", amount).add("billNo", billNo)
                .add("period", period).getParameters());
    }

    /** The line, its session and the paid bill whose receipts are asked. */
    public static String buildDekontBody(Context context, String msisdn, String token, String name, String amount,
                                         String billNo, String cutOff) {
        return toQueryString(new RequestParams().add("msisdn", msisdn).add("token", token).add("name", name)
                .add("amount", amount).add("billNo", billNo).add("cutOff", cutOff).getParameters());
    }

    /**
     * A fresh, empty, mutable list on every call.
     */
    public static List<NameValuePair> newParams() {
        return new ArrayList<>();
    }
}
