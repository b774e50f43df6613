/*
 * Holds the values of an ADSL password change and maps each one to a JSON key; every toJson call
 * builds a new object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the ADSL connection password of a service number.
 */
public class ChangeAdslPasswordRequest {

    private final String oldPassword;
    private final String newPassword;
    private final String serviceNumber;
    private final String userId;
    private final String password;
    private final String campaignCode;

    public ChangeAdslPasswordRequest(String oldPassword, String newPassword, String serviceNumber, String userId,
                                 String password, String campaignCode) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.serviceNumber = serviceNumber;
        this.userId = userId;
        this.password = password;
        this.campaignCode = campaignCode;
    }

    /** The JSON body. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out a key whose value is null, so a missing field is absent from the
            // body instead of being sent as null.
            json.putOpt("OldPassword", oldPassword);
            json.putOpt("NewPassword", newPassword);
            json.putOpt("ServiceNo", serviceNumber);
            // The body uses the key names: userId is sent as UserName, and campaignCode is sent as
            // CustomerId.
            json.putOpt("UserName", userId);
            json.putOpt("Password", password);
            json.putOpt("CustomerId", campaignCode);
        } catch (JSONException e) {
            // The keys are constants and the values are Strings, so putOpt has nothing to reject;
            // the checked exception is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
