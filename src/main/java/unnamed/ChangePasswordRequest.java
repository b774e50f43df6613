/*
 * Holds the current and new single password together with the login credential, token, channel and
 * device, and maps them to a JSON body on each toJson call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the subscriber's single password: the current one and the new one, with the login
 * credential and session it belongs to.
 */
public class ChangePasswordRequest {

    private final String currentPassword;
    private final String newPassword;
    private final String ssoCredential;
    private final String token;
    private final String channel;
    private final String deviceId;

    public ChangePasswordRequest(String currentPassword, String newPassword, String ssoCredential, String token,
                                 String channel, String deviceId) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.ssoCredential = ssoCredential;
        this.token = token;
        this.channel = channel;
        this.deviceId = deviceId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt omits any key whose value is null, so a field that was not given is absent
            // from the body instead of being sent as null.
            json.putOpt("CurrentPassword", currentPassword);
            json.putOpt("NewPassword", newPassword);
            json.putOpt("SsoCredential", ssoCredential);
            json.putOpt("Token", token);
            json.putOpt("Channel", channel);
            json.putOpt("DeviceId", deviceId);
        } catch (JSONException e) {
            // Keys are constants and values are Strings, so this is only a wrap of the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
