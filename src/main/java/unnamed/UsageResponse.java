/*
 * Gson target for the current period's usage reply: a success flag, a message and the list of
 * usage items, each with its name, direction, unit, used and total amounts and the campaign it
 * belongs to.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of /rest/kullanimBilgileri: the line's usage items (minutes, amounts) of the current period.
 */
public class UsageResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    /**
     * Null when the reply has no items key.
     */
    @SerializedName("items")
    public ArrayList<UsageItem> items;

    public static class UsageItem {

        @SerializedName("name")
        public String name;

        /** Where the usage goes, e.g. "Şehir içi". */
        @SerializedName("direction")
        public String direction;

        /** The unit: "dk", "tl", ... */
        @SerializedName("unit")
        public String unit;

        /**
         * A primitive, so a missing total reads as 0, which UsagePageBuilder shows as an empty
         * bar.
         */
        @SerializedName("total")
        public double total;

        @SerializedName("used")
        public double used;

        @SerializedName("campaign")
        public String campaign;

        @SerializedName("campaignStart")
        public String campaignStart;

        @SerializedName("campaignEnd")
        public String campaignEnd;
    }
}
