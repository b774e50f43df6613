package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a period's usage detail (/rest/kullanimDetay2): asBinder is the success flag,
 * onTransact the number of items on the page and INotificationSideChannel the items (at most 10).
 */
public class UsageDetailPage {

    @SerializedName("success")
    public boolean success;

    @SerializedName("count")
    public int count;

    @SerializedName("items")
    public List<UsageItem> items;

    /**
     * One call: its date (setDefaultImpl), the number called (cancel), the duration in seconds
     * (INotificationSideChannel$Stub), the call type (asBinder) and the charge in TL (read).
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

        @SerializedName("price")
        public double price;
    }
}
