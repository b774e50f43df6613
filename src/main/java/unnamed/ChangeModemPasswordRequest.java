/*
 * Holds a modem's new wireless network name and password together with the session and customer
 * values, and maps them to a JSON body each time toJson is called.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the modem's wireless network name and password.
 */
public class ChangeModemPasswordRequest {

    private final String networkName;
    private final String password;
    private final String sessionId;
    private final String customerNo;
    private final String accessToken;
    private final String clientId;

    public ChangeModemPasswordRequest(String networkName, String password, String sessionId, String customerNo,
                                      String accessToken, String clientId) {
        this.networkName = networkName;
        this.password = password;
        this.sessionId = sessionId;
        this.customerNo = customerNo;
        this.accessToken = accessToken;
        this.clientId = clientId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so any field that was not given is left out of the body,
            // not sent as null.
            json.putOpt("NetworkName", networkName);
            json.putOpt("Password", password);
            json.putOpt("SessionId", sessionId);
            json.putOpt("CustomerNo", customerNo);
            json.putOpt("AccessToken", accessToken);
            json.putOpt("ClientId", clientId);
        } catch (JSONException e) {
            // With constant keys and String values this can't be reached in practice; it turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
