/*
 * Builds the JSON body of the instruction query from the session values read at the moment build
 * is called.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the state of the automatic bill payment instruction of the subscription in use. */
public class InstructionRequest {

    private final SessionStore session;

    public InstructionRequest(SessionStore session) {
        this.session = session;
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out a key whose value is null, so a missing session value drops that
            // field instead of sending null.
            json.putOpt("UserName", session.getUsername());
            json.putOpt("SessionId", session.getSessionToken());
            json.putOpt("ServiceNo", session.getServiceNo());
            json.putOpt("CustomerId", session.getCustomerId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
