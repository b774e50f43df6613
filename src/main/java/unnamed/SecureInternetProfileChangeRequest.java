/*
 * Captures the session's user name and token at construction, and takes the profile id through a
 * setter. toJson then builds the body from all three.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the subscriber's secure-internet profile.
 */
public class SecureInternetProfileChangeRequest {

    private final String userName;
    private final String sessionId;
    /**
     * Stays 0 when setProfileId is never called, and 0 is then sent as the profile.
     */
    private int profileId;

    public SecureInternetProfileChangeRequest(SessionStore session) {
        this.userName = session.getUsername();
        this.sessionId = session.getSessionToken();
    }

    /** The profile to change to. */
    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    /** The JSON body. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves a key out when its value is null, so a session without a user name or
            // token gives a body without that key.
            json.putOpt("UserName", userName);
            json.putOpt("SessionId", sessionId);
            json.put("ProfileId", profileId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
