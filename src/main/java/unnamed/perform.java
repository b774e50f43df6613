package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subscription's bills (bill info), under the names the bill info screen reads: asInterface the status
 * code, getDefaultImpl the service's message, cancel the result (its code and message, and the accounts with
 * their bills). The last answer is kept (asBinder) with the user it belongs to (INotificationSideChannel).
 */
public class perform {

    public static perform asBinder;
    public static String INotificationSideChannel;

    @SerializedName("statusCode")
    public int asInterface;
    @SerializedName("errorMessage")
    public String getDefaultImpl;
    @SerializedName("result")
    public Result cancel;

    public static class Result {
        /** cancel: 100 bills found, 101 no bills; asInterface: the message */
        @SerializedName("status")
        public Status asBinder;
        @SerializedName("accounts")
        public List<Account> INotificationSideChannel;
    }

    public static class Status {
        @SerializedName("code")
        public int cancel;
        @SerializedName("message")
        public String asInterface;
    }

    public static class Account {
        @SerializedName("bills")
        public List<onTransact> asBinder;
    }

    /**
     * A bill: asBinder its period, INotificationSideChannel its amount in kuruş, onTransact its last payment
     * date, asInterface its state (0 unpaid, 1 paid).
     */
    public static class onTransact {
        @SerializedName("period")
        public Period asBinder;
        @SerializedName("amount")
        public long INotificationSideChannel;
        @SerializedName("dueDate")
        public String onTransact;
        @SerializedName("paid")
        public int asInterface;
    }

    public static class Period {
        @SerializedName("period")
        public String INotificationSideChannel;
    }
}
