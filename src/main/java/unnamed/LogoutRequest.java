/*
 * Captures the username and session token from a SessionStore when built and turns them into the
 * logout JSON body.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ends the subscriber's session on the service.
 */
public class LogoutRequest {

    private final String userName;
    private final String sessionId;

    public LogoutRequest(SessionStore session) {
        // Copied at construction, so later changes to the session don't reach this request.
        this.userName = session.getUsername();
        this.sessionId = session.getSessionToken();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("UserName", userName);
            // putOpt leaves a null value out, so a missing session id is not sent.
            json.putOpt("SessionId", sessionId);
        } catch (JSONException e) {
            // The checked JSONException becomes an unchecked one so callers need no try block.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
