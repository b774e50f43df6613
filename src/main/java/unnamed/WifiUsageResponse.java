/*
 * Gson-mapped answer of the Wi-Fi usage service: a status, a message and a list of usage items,
 * one per package and month.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Wi-Fi usage answer: status 200 with one item per package and month. The last answer is kept.
 */
public class WifiUsageResponse {

    /**
     * A static field shared across the process; each answer stored here replaces the one before
     * it.
     */
    public static WifiUsageResponse cached;

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("items")
    public List<Item> items;

    /** One package's usage in a month, in GB. */
    public static class Item {
        @SerializedName("packageName")
        public String packageName;
        @SerializedName("month")
        public String month;
        @SerializedName("year")
        public String year;
        /**
         * quota, used and uploaded are whole numbers as sent by the service, so any fractional
         * amount is not kept.
         */
        @SerializedName("quota")
        public long quota;
        @SerializedName("used")
        public long used;
        @SerializedName("uploaded")
        public long uploaded;
        /** Whether a package can be bought for this month. */
        @SerializedName("buyable")
        public boolean buyable;
    }
}
