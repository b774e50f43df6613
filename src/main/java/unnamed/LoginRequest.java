/*
 * Holds one login request's fields, set by whichever of the three constructors is used, and turns
 * them into a JSON body with the service's capitalized keys. Fields a form doesn't use stay null
 * and are left out of the body. The static post helper works apart from the fields: it turns
 * alternating names and values into form parameters and runs an HttpRequest with no progress or
 * error dialog.
 */
package unnamed;

import com.zenmefen.oim.AveaOIMApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the home-internet login request. Three forms: the credential check (channel and phone
 * number or e-mail), the one-time password login and the picture login. The mobile login screens
 * send their form posts through {@link #post}.
 */
public class LoginRequest {

    private String channel;
    private String ssoCredential;
    private String password;
    private String deviceId;
    /**
     * Integer rather than int, so forms without a login type leave it null and its key is omitted.
     */
    private Integer loginType;
    private String melverenUsername;
    private String loginUsername;
    private String imageId;

    /** Checks the credential (phone number or e-mail) and asks which login it needs. */
    public LoginRequest(String channel, String ssoCredential) {
        this.channel = channel;
        this.ssoCredential = ssoCredential;
    }

    /** Logs in with the one-time password sent to the subscriber. */
    public LoginRequest(String channel, String ssoCredential, String password, String deviceId, int loginType) {
        // Reuses the credential-check constructor for the channel and credential.
        this(channel, ssoCredential);
        this.password = password;
        this.deviceId = deviceId;
        this.loginType = loginType;
    }

    /** Logs in with the subscriber's account and the picture chosen as picture password. */
    public LoginRequest(String melverenUsername, String loginUsername, String ssoCredential, String password,
                        String imageId, String deviceId) {
        // No channel is set here, so a picture-login body has no Channel key.
        this.melverenUsername = melverenUsername;
        this.loginUsername = loginUsername;
        this.ssoCredential = ssoCredential;
        this.password = password;
        this.imageId = imageId;
        this.deviceId = deviceId;
    }

    /** The JSON body; fields that are not set are left out. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so each form's body holds only its own fields.
            json.putOpt("Channel", channel);
            json.putOpt("SsoCredential", ssoCredential);
            json.putOpt("Password", password);
            json.putOpt("DeviceId", deviceId);
            json.putOpt("LoginType", loginType);
            json.putOpt("MelverenUsername", melverenUsername);
            json.putOpt("LoginUsername", loginUsername);
            json.putOpt("ImageId", imageId);
        } catch (JSONException e) {
            // The checked JSONException becomes an unchecked one so callers need no try block.
            throw new IllegalStateException(e);
        }
        return json;
    }

    /**
     * Sends one form POST of the login screens and hands the answer back on the main thread (null
     * when the service could not be reached).
     */
    static void post(String url, ResponseCallback callback, String... namesAndValues) {
        List<FormParameter> params = new ArrayList<>();
        // Names and values are read two at a time; an odd last name has no value and is dropped,
        // e.g. ("a", "1", "b") gives only a=1.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        // The application, not a screen, is the context, so the request doesn't hold on to the
        // calling screen.
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), callback);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod(HttpRequest.Method.POST);
        // With no progress or error dialog, the calling screen handles every answer, including a
        // null one, itself.
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        // execute is given an empty Integer array as its argument list.
        request.execute(new Integer[0]);
    }
}
