/*
 * Holds the order appointment service paths and two helpers. body builds a JSON request from name
 * and value pairs. post sends it on a background thread and hands the answer, parsed into the
 * requested model, to a consumer. The consumer runs on the worker thread, so any UI update must be
 * moved to the main thread by the caller.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/** The order appointment's services (home internet base URL): posted in the background, answers read as their models. */
public final class AppointmentApi {

    public static final String CUSTOMER = "/moim/resources/appointment/customer/";
    public static final String OTP = "/moim/resources/appointment/otp/";
    public static final String OTP_VERIFY = "/moim/resources/appointment/otp/verify/";
    public static final String ORDERS = "/moim/resources/appointment/orders/";
    public static final String ORDER = "/moim/resources/appointment/order/";
    public static final String SLOTS = "/moim/resources/appointment/slots/";
    public static final String CREATE = "/moim/resources/appointment/create/";
    public static final String CANCEL = "/moim/resources/appointment/cancel/";

    /**
     * A cached pool creates threads as needed and reuses idle ones, so several posts can run at
     * the same time.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AppointmentApi() {
    }

    /** The body of names and values, in pairs; null values are left out. */
    public static JSONObject body(Object... namesAndValues) {
        JSONObject body = new JSONObject();
        try {
            // Arguments go in pairs: even positions are names and must be Strings, odd positions
            // are their values. An odd count fails when the last name has no value after it.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                // putOpt skips a pair whose name or value is null, so body("a", null) gives an
                // empty object.
                body.putOpt((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A value JSON cannot hold, such as a NaN double, makes putOpt throw; the exception is
            // rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
        return body;
    }

    /** Posts the body; the answer (null when the service could not be reached) goes to the consumer, off the main thread. */
    public static <T> void post(String path, JSONObject body, Class<T> type, Consumer<T> answer) {
        EXECUTOR.execute(() -> {
            JSONObject json = ApiClient.post(path, body);
            // A null answer is passed on as null without parsing. Otherwise the JSON text is
            // parsed into the requested model with Gson.
            answer.accept(json == null ? null : GsonProvider.get().fromJson(json.toString(), type));
        });
    }
}
