package unnamed;

import org.json.JSONObject;

/**
 * The home-internet subscriber services (one-time password, default subscription), reached
 * through the same broadband base URL as {@link ApiClient}.
 */
public final class ServiceClient {

    /** Sends a one-time password to the subscriber's phone. */
    public static final String TEK_SIFRE_AL_SERVICE = "/moim/resources/login/singlepassword/";
    /** Sets the default subscription of a user with several subscriptions. */
    public static final String DEFAULT_USER_SERVICE = "/moim/resources/login/defaultuser/";

    private ServiceClient() {
    }

    public static JSONObject post(String path, JSONObject body) {
        return ApiClient.post(path, body);
    }
}
