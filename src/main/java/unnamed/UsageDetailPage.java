/*
 * Gson target for one page of usage detail: the top level holds the flag, the count and the item
 * list, and each item is one call whose fields are strings except the price.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a period's usage detail (/rest/kullanimDetay2): success is the success flag,
 * count the number of items on the page and items the items (at most 10).
 */
public class UsageDetailPage {

    @SerializedName("success")
    public boolean success;

    @SerializedName("count")
    public int count;

    /**
     * Null when the reply has no items key, so readers must check before iterating.
     */
    @SerializedName("items")
    public List<UsageItem> items;

    /**
     * One call: its date, the number called (number), the duration in seconds (duration), the call type
     * (type) and the charge in TL (price).
     */
    public static class UsageItem {
        @SerializedName("date")
        public String date;

        @SerializedName("number")
        public String number;

        @SerializedName("duration")
        public String duration;

        @SerializedName("type")
        public String type;

        /**
         * A primitive, so a missing price reads as 0.0 rather than null.
         */
        @SerializedName("price")
        public double price;
    }
}
