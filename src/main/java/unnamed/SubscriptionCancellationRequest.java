/*
 * Takes the user id and service number from the session when created, keeps them with the reason,
 * and turns all three into a JSON body.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancels the subscription in use, for the reason chosen.
 */
public class SubscriptionCancellationRequest {

    private final String userName;
    private final String serviceNo;
    private final String reason;

    public SubscriptionCancellationRequest(SessionStore session, String reason) {
        this.userName = session.getUserId();
        this.serviceNo = session.getServiceNo();
        this.reason = reason;
    }

    /** The JSON body. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out a key whose value is null, so a null reason gives a body without
            // Reason.
            json.putOpt("UserName", userName);
            json.putOpt("ServiceNo", serviceNo);
            json.putOpt("Reason", reason);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
