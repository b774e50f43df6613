/*
 * Runs the CampaignRequests strictly in order, checking each response with ServiceAnswer.success.
 * A success moves on to the next request with a fresh attempt count, and a failure resends the
 * same request until tries is reached. Set both handlers before start, since they are called
 * without null checks.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Sends prepared campaign requests one after another; a request the service refuses or that fails
 * is sent again until it has been tried the given number of times. Then the success or error
 * handler hears of it (with the service's message).
 */
public class RequestChain {

    /** Told how the chain ended. */
    public interface Handler {
        void handle(String message);
    }

    private final int tries;
    private final List<CampaignRequest> requests;
    private Handler successHandler;
    private Handler errorHandler;

    public RequestChain(int tries, CampaignRequest... requests) {
        this.tries = tries;
        this.requests = Arrays.asList(requests);
    }

    public void setSuccessHandler(Handler successHandler) {
        this.successHandler = successHandler;
    }

    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void start() {
        send(0, 1);
    }

    private void send(int index, int attempt) {
        if (index == requests.size()) {
            // Reaching the end reports success with a null message; an empty list reaches it at
            // once.
            successHandler.handle(null);
            return;
        }
        requests.get(index).send(response -> {
            com.google.gson.JsonObject answer = ServiceAnswer.success(response);
            if (answer != null) {
                send(index + 1, 1);
            } else if (attempt < tries) {
                send(index, attempt + 1);
            } else {
                errorHandler.handle(ServiceAnswer.message(response));
            }
        });
    }
}
