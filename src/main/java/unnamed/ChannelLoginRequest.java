/*
 * Holds the values of a picture login and maps them to a JSON body each time toJson is called.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of the picture login of a remembered subscriber: the chosen picture's id is the password.
 */
public class ChannelLoginRequest {

    private final String channel;
    private final String loginUsername;
    private final String melverenUsername;
    private final String deviceId;
    private final String imageId;
    private final String androidId;

    public ChannelLoginRequest(String channel, String loginUsername, String melverenUsername, String deviceId,
                               String imageId, String androidId) {
        this.channel = channel;
        this.loginUsername = loginUsername;
        this.melverenUsername = melverenUsername;
        this.deviceId = deviceId;
        this.imageId = imageId;
        this.androidId = androidId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a missing field is left out of the body instead of
            // being sent as null.
            json.putOpt("Channel", channel);
            json.putOpt("LoginUsername", loginUsername);
            json.putOpt("MelverenUsername", melverenUsername);
            json.putOpt("DeviceId", deviceId);
            // The chosen picture's id goes under the Password key; the server receives no other
            // password field.
            json.putOpt("Password", imageId);
            json.putOpt("AndroidId", androidId);
        } catch (JSONException e) {
            // Constant keys and String values give putOpt nothing to reject; the checked exception
            // is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
