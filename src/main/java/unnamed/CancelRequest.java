/*
 * Builds the JSON body of an addon cancellation. User name, session token and service number come
 * from the SessionStore in the constructor. The caller sets the addon id and code afterwards,
 * before calling toJson.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Cancels a product or service (addon) of the subscription in use. */
public class CancelRequest {

    private final String userName;
    private final String sessionId;
    private final String serviceNo;
    private String addon;
    private String code;

    public CancelRequest(SessionStore user) {
        this.userName = user.getUsername();
        this.sessionId = user.getSessionToken();
        this.serviceNo = user.getServiceNo();
    }

    public void setAddon(String addon) {
        this.addon = addon;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so an addon or code that was never set is left out of the
            // body instead of written as null.
            json.putOpt("UserName", userName);
            json.putOpt("SessionId", sessionId);
            json.putOpt("ServiceNo", serviceNo);
            json.putOpt("AddonId", addon);
            json.putOpt("AddonCode", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
