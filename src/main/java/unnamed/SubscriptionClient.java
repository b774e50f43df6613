/*
 * Sends one request for the line's caller id plus subscription and turns the JSON answer into
 * exactly one Listener call. QUERY is sent as a GET without parameters, and DEACTIVATE as a POST
 * with the operation name and the subscription type. Both ask for a progress indicator.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmefen.oim.models.WhoCalledPlusSubscriptionType;

/**
 * The line's caller id plus subscription (BASE_URL/subscribers/{msisdn}/caller-id-plus): QUERY reads
 * it, DEACTIVATE cancels the subscription of the given type.
 */
public final class SubscriptionClient {

    static final String PATH = "/caller-id-plus";
    /** The refusal of a request whose session has ended. */
    static final String SESSION_FINISHED_CODE = "401";

    public enum Action {
        QUERY, DEACTIVATE
    }

    /** The answer: the line's subscription with the service's message, a refusal or no answer. */
    public interface Listener {
        void onSuccess(WhoCalledPlusSubscriptionType type, String message);

        void onSessionFinished(String message);

        void onError(String message);

        void onFailure();
    }

    private SubscriptionClient() {
    }

    /** subscriptionType: the type to cancel (DEACTIVATE), else null. */
    public static void request(Context context, Listener listener, Action action, String subscriptionType) {
        HttpRequest request = ServiceUrls.lineRequest(context, PATH,
                action == Action.QUERY ? HttpRequest.Method.GET : HttpRequest.Method.POST, response -> {
                    JsonObject answer;
                    try {
                        // A null body, invalid JSON or an answer that isn't an object all leave
                        // answer null, which ends in onFailure.
                        answer = response == null ? null : JsonParser.parseString(response).getAsJsonObject();
                    } catch (RuntimeException e) {
                        answer = null;
                    }
                    if (answer == null || !answer.has("returnCode")) {
                        listener.onFailure();
                        return;
                    }
                    String code = answer.get("returnCode").getAsString();
                    // The message is null when the answer has none.
                    String message = answer.has("message") ? answer.get("message").getAsString() : null;
                    // A "0" code without a status goes to onError, as does any code other than
                    // "401". valueOf throws when the status names no WhoCalledPlusSubscriptionType
                    // constant.
                    if ("0".equals(code) && answer.has("status")) {
                        listener.onSuccess(WhoCalledPlusSubscriptionType.valueOf(answer.get("status").getAsString()), message);
                    } else if (SESSION_FINISHED_CODE.equals(code)) {
                        listener.onSessionFinished(message);
                    } else {
                        listener.onError(message);
                    }
                });
        if (action == Action.DEACTIVATE) {
            // Only DEACTIVATE sends parameters, operation "DEACTIVATE" and the given type, so
            // QUERY ignores subscriptionType.
            request.setParams(new RequestParams().add("operation", action.name()).add("subscriptionType", subscriptionType));
        }
        request.setShowProgress(true);
        request.execute();
    }
}
