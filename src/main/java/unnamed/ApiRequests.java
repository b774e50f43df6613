/*
 * Path and timeout constants for the automatic payment instruction. send posts through
 * ApiClient.post, which applies ApiClient's own 30-second limits, not TIMEOUT_CONNECT or
 * TIMEOUT_READ, and returns null on failure.
 */
package unnamed;

import org.json.JSONObject;

/** The bill payment services of the home internet (automatic payment instruction), on the broadband base URL. */
public final class ApiRequests {

    /** The state of the automatic payment instruction. */
    public static final String ON_RESULT = "/moim/resources/bill/instruction/";
    /** Time limits of the automatic payment request, in milliseconds. */
    public static final int TIMEOUT_CONNECT = 30000;
    public static final int TIMEOUT_READ = 30000;

    private ApiRequests() {
    }

    public static JSONObject send(String path, JSONObject body) {
        return ApiClient.post(path, body);
    }
}
