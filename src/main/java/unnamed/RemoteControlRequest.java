/*
 * Builds the modem remote-control body from the session's user key and session id, plus a state
 * that setState sets to stateOpen or stateClosed.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the modem's remote control on (stateOpen) or off (stateClosed).
 */
public class RemoteControlRequest {

    public final String stateOpen = "OPEN";
    public final String stateClosed = "CLOSED";

    private final String userName;
    private final String sessionId;
    private String state;

    public RemoteControlRequest(SessionStore session) {
        this.userName = session.getUserKey();
        this.sessionId = session.getSessionId();
    }

    public void setState(String state) {
        this.state = state;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt drops null values, so a request whose state was never set is sent without a
            // State key.
            json.putOpt("UserName", userName);
            json.putOpt("SessionId", sessionId);
            json.putOpt("State", state);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
