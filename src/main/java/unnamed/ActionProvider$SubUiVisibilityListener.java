package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a period's usage detail (/rest/kullanimDetay2): asBinder is the success flag,
 * onTransact the number of items on the page and INotificationSideChannel the items (at most 10).
 */
public class ActionProvider$SubUiVisibilityListener {

    @SerializedName("success")
    public boolean asBinder;

    @SerializedName("count")
    public int onTransact;

    @SerializedName("items")
    public List<onTransact> INotificationSideChannel;

    /**
     * One call: its date (setDefaultImpl), the number called (cancel), the duration in seconds
     * (INotificationSideChannel$Stub), the call type (asBinder) and the charge in TL (read).
     */
    public static class onTransact {
        @SerializedName("date")
        public String setDefaultImpl;

        @SerializedName("number")
        public String cancel;

        @SerializedName("duration")
        public String INotificationSideChannel$Stub;

        @SerializedName("type")
        public String asBinder;

        @SerializedName("price")
        public double read;
    }
}
