/*
 * Maps the detailed-bill JSON reply with Gson and keeps the last one in static fields, together
 * with the account key it was read for.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The detailed bill setting (1: the bill comes with its detail). Kept for the account it was read for. */
public class BillDetailResponse {

    public static BillDetailResponse current;
    public static String cachedFor;

    public static BillDetailResponse forAccount(String accountKey) {
        // Returns the stored answer only for the same non-null key, so switching accounts reads as
        // nothing cached; current and cachedFor have to be set together.
        return current != null && accountKey != null && accountKey.equals(cachedFor) ? current : null;
    }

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
        @SerializedName("detailBill")
        public int detailBill;
    }
}
