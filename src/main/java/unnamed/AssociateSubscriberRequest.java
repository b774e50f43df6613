/*
 * Copies the user name, session token and ADSL number from the session when it is built, and
 * writes them with the source into a JSON body.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the chosen subscription (its ADSL number, set in the session) the one in use.
 */
public class AssociateSubscriberRequest {

    private final String userName;
    private final String sessionId;
    private final String adslNo;
    private final String source;

    /**
     * The values are read once here, so a later change in the session does not reach this request.
     */
    public AssociateSubscriberRequest(SessionStore user, String source) {
        this.userName = user.getUsername();
        this.sessionId = user.getSessionToken();
        this.adslNo = user.getAdslNumber();
        this.source = source;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out any null value instead of writing JSON null.
            json.putOpt("UserName", userName);
            json.putOpt("SessionId", sessionId);
            json.putOpt("AdslNo", adslNo);
            json.putOpt("Source", source);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
