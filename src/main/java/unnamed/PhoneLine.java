/*
 * Gson model of a subscriber line with getters only; username is the one field that can change
 * after parsing. Several getters are aliases that return the same field, so all of the number's
 * aliases always agree.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One home-phone line of the logged-in user, as /rest/aboneDetay lists them (a JSON array of these).
 * The screens read the line number under several names (number, phone number, credential, picture
 * name: the value the wholesale line check sends) and the subscription id also as line id.
 */
public class PhoneLine {

    /**
     * Primitive fields stay 0 or false when their key is absent from the JSON.
     */
    @SerializedName("subscriptionId")
    private long subscriptionId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("customerId")
    private String customerId;

    @SerializedName("number")
    private String number;

    @SerializedName("username")
    private String username;

    /** 5 means the line still has the temporary password and must set a new one. */
    @SerializedName("passwordStatus")
    private int passwordStatus;

    @SerializedName("passwordChangeDate")
    private String passwordChangeDate;

    /** True for a wholesale rented line (toptan hat kiralama), served by another operator. */
    @SerializedName("toptan")
    private boolean wholesale;

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public long getLineId() {
        return getSubscriptionId();
    }

    public String getUserId() {
        return userId;
    }

    /** The token the line's device registration is saved with: the line's user id. */
    public String getLineToken() {
        return getUserId();
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getNumber() {
        return number;
    }

    public String getPhoneNumber() {
        return getNumber();
    }

    /**
     * getPhoneNumber, getCredential and getPictureName all return number unchanged, so callers
     * using any of them send the same value.
     */
    public String getCredential() {
        return getNumber();
    }

    public String getPictureName() {
        return getNumber();
    }

    public String getUsername() {
        return username;
    }

    /**
     * The only setter; it lets the app replace the username after the line list is loaded.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public String getPasswordChangeDate() {
        return passwordChangeDate;
    }

    public boolean isWholesale() {
        return wholesale;
    }
}
