/*
 * Gson-mapped quota answer plus a one-entry cache shared by the whole process. Callers assign both
 * current and requestKey, and findCached hands back the kept answer only when the key it is asked
 * for matches requestKey.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The quota answer: status "200" with data code "100" carries the months' quotas, newest first. The last
 * answer is kept with the request key (the user) it was asked for.
 */
public class QuotaResponse {

    /**
     * Static state with no locking: set current and requestKey together, so that findCached never
     * pairs an answer with another user's key.
     */
    public static QuotaResponse current;
    public static String requestKey;

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    /** The kept answer when it was asked for this key, else null. */
    public static QuotaResponse findCached(String key) {
        // Example: with requestKey "u1", findCached("u1") gives current, while "u2" or null gives
        // null.
        return current != null && key != null && key.equals(requestKey) ? current : null;
    }

    public static class Data {
        @SerializedName("code")
        public String code;
        /** When the quota was last updated: "yyyy-MM-dd HH:mm:ss". */
        @SerializedName("period")
        public String period;
        @SerializedName("quotaList")
        public List<QuotaItem> quotaList;
    }

    /** One month's quota, in GB. */
    public static class QuotaItem {
        @SerializedName("period")
        public String period;
        @SerializedName("total")
        public double total;
        @SerializedName("used")
        public double used;
        @SerializedName("common")
        public double common;
        @SerializedName("uploaded")
        public double uploaded;
        @SerializedName("extra")
        public double extra;
    }
}
