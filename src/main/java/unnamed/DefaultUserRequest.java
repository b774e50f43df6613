/*
 * Builds the JSON body that sets the default subscription. The user name and default account are
 * read from the SessionStore once, when the request object is made, not when toJson runs.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the subscription chosen in the session store as the user's default one.
 */
public class DefaultUserRequest {

    private final String sessionId;
    private final String userName;
    private final String adslNo;

    public DefaultUserRequest(SessionStore preferences, String sessionId) {
        this.sessionId = sessionId;
        this.userName = preferences.getUserName();
        this.adslNo = preferences.getDefaultAccount();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a missing session id, user name or account leaves its
            // key out instead of sending null.
            json.putOpt("SessionId", sessionId);
            json.putOpt("Username", userName);
            json.putOpt("AdslNo", adslNo);
        } catch (JSONException e) {
            // Only a non-finite number makes the put fail, and these values are strings, so this
            // branch is not reached.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
