/*
 * Captures the user key and session id when built and writes them as the UserName and SessionId
 * fields of a JSON body.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the service to restart the subscriber's modem.
 */
public class ModemRestartRequest {

    private final String userName;
    private final String sessionId;

    public ModemRestartRequest(SessionStore session) {
        this.userName = session.getUserKey();
        this.sessionId = session.getSessionId();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so a missing key or session leaves that field out; a
            // JSONException is rethrown as an unchecked error.
            json.putOpt("UserName", userName);
            json.putOpt("SessionId", sessionId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
