package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subscription's bills (bill info), as the bill info screen reads them: statusCode the status code,
 * errorMessage the service's message, result the result (its code and message, and the accounts with
 * their bills). The last answer is kept (lastResponse) with the user it belongs to (lastUserId).
 */
public class BillInfoResponse {

    public static BillInfoResponse lastResponse;
    public static String lastUserId;

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("result")
    public Result result;

    public static class Result {
        /** code: 100 bills found, 101 no bills; message: the message */
        @SerializedName("status")
        public Status status;
        @SerializedName("accounts")
        public List<Account> accounts;
    }

    public static class Status {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
    }

    public static class Account {
        @SerializedName("bills")
        public List<AccountBill> bills;
    }

    /**
     * A bill: its period, amount in kuruş, last payment date (dueDate) and state (paid: 0 unpaid, 1 paid).
     */
    public static class AccountBill {
        @SerializedName("period")
        public Period period;
        @SerializedName("amount")
        public long amount;
        @SerializedName("dueDate")
        public String dueDate;
        @SerializedName("paid")
        public int paid;
    }

    public static class Period {
        @SerializedName("period")
        public String period;
    }
}
