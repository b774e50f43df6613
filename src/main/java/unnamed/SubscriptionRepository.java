/*
 * Wraps RemoteDataSource calls to three value-added service paths and parses every body with one
 * shared Gson. Each body is first read as a BaseModel, and a null or unreadable body gives null.
 * The list call parses the full ValueAddedServicesResponse only on success, while subscribe and
 * unsubscribe hand the BaseModel itself to the caller.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.more.value_added_services.models.ValueAddedServicesResponse;

import java.util.function.Consumer;

/**
 * The value-added services of the signed-in line: the list (with the line's subscriptions), a
 * subscription taken for a value and its cancellation. Callbacks get null when the service can't
 * be reached.
 */
public class SubscriptionRepository {

    public static final String SERVICES_PATH = "/vas/services";
    public static final String SUBSCRIBE_PATH = "/vas/subscribe";
    public static final String UNSUBSCRIBE_PATH = "/vas/unsubscribe";

    private final RemoteDataSource dataSource;
    private final Gson gson = new Gson();

    public SubscriptionRepository(Context context) {
        dataSource = new RemoteDataSource(context);
    }

    /** The services with the line's subscriptions; null when refused or unreachable (the refusal's message goes to onError). */
    public void fetchServices(Consumer<ValueAddedServicesResponse> callback, Consumer<String> onError) {
        dataSource.get(SERVICES_PATH, body -> {
            BaseModel answer = parse(body);
            if (answer != null && answer.isSuccessFull()) {
                // On success the body is parsed a second time into the full response type, and
                // onError is not called.
                callback.accept(gson.fromJson(body, ValueAddedServicesResponse.class));
            } else {
                // onError runs before callback, so a screen can show the message before it handles
                // the null list. The message is null when the body could not be read at all.
                onError.accept(answer == null ? null : answer.getMessage());
                callback.accept(null);
            }
        });
    }

    /** Subscribes to the service for the value; now false renews an existing subscription at its renewal date. */
    public void subscribe(String offerKey, String value, boolean now, Consumer<BaseModel> callback) {
        // The now flag is sent as the text "true" or "false".
        dataSource.post(SUBSCRIBE_PATH, body -> callback.accept(parse(body)),
                "offerKey", offerKey, "value", value, "now", String.valueOf(now));
    }

    public void unsubscribe(String offerKey, String subscriptionId, Consumer<BaseModel> callback) {
        dataSource.post(UNSUBSCRIBE_PATH, body -> callback.accept(parse(body)),
                "offerKey", offerKey, "subscriptionId", subscriptionId);
    }

    private BaseModel parse(String body) {
        try {
            return body == null ? null : gson.fromJson(body, BaseModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
