/*
 * A Gson model of the bill settings reply, plus a static one-entry cache: current holds the last
 * settings, and cachedFor holds the account key they were read for.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The bill delivery settings (e-bill, SMS bill, printed bill, their e-mail and phone). Kept for the account they were read for. */
public class BillSettingsResponse {

    public static BillSettingsResponse current;
    public static String cachedFor;

    /**
     * Gives back the cached settings only for the same account. With cachedFor "A",
     * forAccount("A") returns current, while forAccount("B") or forAccount(null) returns null.
     */
    public static BillSettingsResponse forAccount(String accountKey) {
        return current != null && accountKey != null && accountKey.equals(cachedFor) ? current : null;
    }

    /**
     * Gson leaves a missing number at 0 and a missing object or string at null, so result and
     * settings may be null.
     */
    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("resultCode")
        public int resultCode;
        @SerializedName("resultMessage")
        public String resultMessage;
        @SerializedName("settings")
        public Settings settings;
    }

    /** The flags are "1" (on) or "0" (off). */
    public static class Settings {
        @SerializedName("email")
        public String email;
        @SerializedName("phoneNumber")
        public String phoneNumber;
        @SerializedName("eBill")
        public String eBill;
        @SerializedName("smsBill")
        public String smsBill;
        @SerializedName("printedBill")
        public String printedBill;
        @SerializedName("customerKey")
        public String customerKey;
        @SerializedName("serviceKey")
        public String serviceKey;
        @SerializedName("accountKey")
        public String accountKey;
        @SerializedName("contractKey")
        public String contractKey;
    }
}
