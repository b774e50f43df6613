/*
 * Holds, unchanged after construction, the fields needed to ask for a payment attempt's state.
 * toJson writes them under the service's capitalised key names, with the token sent as
 * "SessionId".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the state of a card payment attempt (by its message group). */
public class PaymentStatusRequest {

    private final String customerId;
    private final String serviceNo;
    private final String token;
    private final String deviceId;
    private final int userType;
    private final String messageGroupId;

    public PaymentStatusRequest(String customerId, String serviceNo, String token, String deviceId, int userType, String messageGroupId) {
        this.customerId = customerId;
        this.serviceNo = serviceNo;
        this.token = token;
        this.deviceId = deviceId;
        this.userType = userType;
        this.messageGroupId = messageGroupId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json's putOpt skips null values, so a null field is left out of the JSON rather
            // than written as null; UserType, an int, is always written.
            json.putOpt("CustomerId", customerId);
            json.putOpt("ServiceNo", serviceNo);
            json.putOpt("SessionId", token);
            json.putOpt("DeviceId", deviceId);
            json.put("UserType", userType);
            json.putOpt("MessageGroupId", messageGroupId);
        } catch (JSONException e) {
            // put with a non-null key and an int value does not throw here, so the checked
            // exception is only wrapped as unchecked.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
