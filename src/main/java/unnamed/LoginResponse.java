/*
 * One class takes the answers of both login services: Gson fills whichever of the lowercase
 * home-phone fields and the PascalCase home-internet fields arrive, and the rest keep their
 * defaults, null or false. The check methods read those fields, with isSuccess accepting either
 * service's sign of success. Parcelling writes the whole object as one Gson JSON string and reads
 * it back the same way, so the nested classes need no Parcelable code. The two static slots are
 * filled by callers for other screens to pick up.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the login services, read with Gson; parcelled as its JSON.
 * <p>
 * Home phone (/login): {@code success}, {@code code}, {@code description} and {@code status}.
 * Home internet (PascalCase names): {@code ResultCode} ("0" success, "400" message, "426" update
 * required, "428" security check required, "999" maintenance, "-1000" message),
 * {@code ResultMessage}, {@code ErrorKey} ("Invalid", "InvalidChannel", "InvalidDeviceId",
 * "InvalidImageId", "Expired"), {@code Data} (picture login) and {@code Result} (single-password
 * login).
 */
public class LoginResponse implements Parcelable {
    /** The last picture-login answer. */
    public static LoginResponse last;
    /** The single-password login in progress. */
    public static LoginResponse current;

    /**
     * These fields have no SerializedName, so Gson matches them by their own names; status carries
     * the home-phone account flags.
     */
    public boolean success;
    public String code;
    public String description;
    public Status status;

    @SerializedName("ResultCode")
    public String resultCode;
    @SerializedName("ResultMessage")
    public String message;
    @SerializedName("ErrorKey")
    public String errorKey;
    @SerializedName("LoginUsername")
    public String loginUsername;
    @SerializedName("Username")
    public String username;
    /**
     * A primitive boolean, so an answer without the key reads as false.
     */
    @SerializedName("PasswordRequired")
    public boolean passwordRequired;
    @SerializedName("Data")
    public Data data;
    @SerializedName("Result")
    public Result result;

    /**
     * Flags of the home-phone status object; any flag missing from the answer reads as false.
     */
    public static class Status {
        public boolean passwordResetRequired;
        public boolean blocked;
        public boolean captchaRequired;
    }

    /**
     * Payload of a picture login: a status code and the user's credentials.
     */
    public static class Data {
        @SerializedName("StatusCode")
        public String statusCode;
        @SerializedName("User")
        public User user;
    }

    public static class User {
        @SerializedName("Username")
        public String username;
        @SerializedName("Password")
        public String password;
        @SerializedName("AdslUsername")
        public String adslUsername;
        @SerializedName("ServiceId")
        public String serviceId;
        @SerializedName("Remember")
        public boolean remember;
    }

    /**
     * Payload of a single-password login: an error code, or the account still to confirm together
     * with the customer, its session and subscriptions.
     */
    public static class Result {
        @SerializedName("ErrorCode")
        public String errorCode;
        @SerializedName("Account")
        public Account account;
        @SerializedName("Customer")
        public Customer customer;
    }

    public static class Account {
        @SerializedName("MelverenUsername")
        public String melverenUsername;
        @SerializedName("MelverenPassword")
        public String melverenPassword;
        @SerializedName("AdslUsername")
        public String adslUsername;
        @SerializedName("AdslServiceId")
        public String adslServiceId;
        @SerializedName("RememberFlag")
        public boolean rememberFlag;
    }

    public static class Customer {
        @SerializedName("SessionId")
        public String sessionId;
        @SerializedName("Subscriptions")
        public List<Subscription> subscriptions;
    }

    public static class Subscription {
        @SerializedName("AdslNo")
        public String adslNo;
        @SerializedName("PhoneNumber")
        public String phoneNumber;
        @SerializedName("AccountNumber")
        public String accountNumber;
    }

    /**
     * Gson creates instances through this no-argument constructor.
     */
    public LoginResponse() {
    }

    public boolean isSuccess() {
        // Either service's success counts: the home-phone success flag or a home-internet
        // ResultCode of "0"; e.g. an answer with only ResultCode "428" is not a success, and
        // needsSecurityPrompt returns true for it.
        return success || "0".equals(resultCode);
    }

    /** The service named the error with a message key. */
    public boolean hasError() {
        // TextUtils.isEmpty treats null and "" alike, so an empty ErrorKey counts as no error.
        return !TextUtils.isEmpty(errorKey);
    }

    public boolean isCredentialsInvalid() {
        return "Invalid".equals(errorKey);
    }

    public boolean needsSecurityPrompt() {
        return "428".equals(resultCode);
    }

    /** The single-password login returned a result code. */
    public boolean hasErrorStatus() {
        // hasErrorStatus and hasPendingStatus can both be true when Result holds an error code and
        // an account.
        return result != null && result.errorCode != null;
    }

    /** The single-password login returned the account still to be confirmed. */
    public boolean hasPendingStatus() {
        return result != null && result.account != null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson leaves static fields out, so last and current are not carried in the parcel.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel; the two must stay in step.
            return new Gson().fromJson(in.readString(), LoginResponse.class);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
}
