/*
 * Names the modem service's path, and sends its requests by passing the path and JSON body
 * straight to ApiClient.post, which returns the answer.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The home-internet modem services, reached through the same broadband base URL as
 * {@link ApiClient}.
 */
public final class WebServiceClient {

    /** Sets the modem's wireless network name and password. */
    public static final String CHANGE_MODEM_PASSWORD = "/moim/resources/modem/wireless/";

    private WebServiceClient() {
    }

    public static JSONObject post(String path, JSONObject body) {
        return ApiClient.post(path, body);
    }
}
