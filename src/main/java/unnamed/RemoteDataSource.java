/*
 * Extends Repository with two kinds of request. The callback-style get and post build an
 * HttpRequest against the mobile-line base URL, add the token header and form parameters (msisdn
 * plus caller-supplied pairs), execute it and register it with RequestManager. The LiveData calls
 * for the services list and call blocking reuse Repository's get and send, so they follow its
 * subscriber URL, headers and success rule.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListStatus;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;
import com.zenmefen.oim.more.network_services.call_blocking.models.response.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the signed-in mobile line's services, to the mobile-line base URL
 * ({@link MobileUrlStore#mobileUrl}): each carries the line's number ("msisdn") and the user's token
 * (header "token"). Answers are JSON, {@code {"returnCode", "message", ...}}; the callback gets the
 * answer text, or null when the service can't be reached (after the request's connection error
 * dialog). The screens show their own progress.
 * <p>
 * The network services' calls ({@link Repository}) answer LiveData instead: the list of the line's
 * services, and call blocking (its lists and announcements).
 */
public class RemoteDataSource extends Repository {

    public static final String NETWORK_SERVICES_PATH = "/network-services";
    public static final String CALL_BLOCKING_PATH = "/call-blocking/";

    public RemoteDataSource(Context context) {
        super(context);
    }

    /**
     * namesAndValues alternates names and values. For example, get(p, cb, "a", "1", "b", null)
     * sends msisdn and a=1; b is dropped because its value is null.
     */
    public void get(String path, ResponseCallback callback, String... namesAndValues) {
        send(HttpRequest.Method.GET, path, callback, namesAndValues);
    }

    public void post(String path, ResponseCallback callback, String... namesAndValues) {
        send(HttpRequest.Method.POST, path, callback, namesAndValues);
    }

    /** The signed-in line's number, or null. */
    public static String msisdn() {
        User user = User.getInstance();
        // Null when there is no user instance or it has no customer data; send then leaves out the
        // msisdn parameter.
        return user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
    }

    /**
     * Overloads Repository's send by name, but takes a callback and name/value pairs instead of a
     * JSON body and answer type.
     */
    private void send(HttpRequest.Method method, String path, ResponseCallback callback, String... namesAndValues) {
        HttpRequest request = new HttpRequest(context, callback);
        request.setBaseUrl(MobileUrlStore.mobileUrl);
        request.setUrl(path);
        request.setMethod(method);
        request.setShowProgress(false);
        User user = User.getInstance();
        // The token header is added only when a non-empty token exists.
        if (user != null && !TextUtils.isEmpty(user.getUserToken())) {
            request.addHeader("token", user.getUserToken());
        }
        List<FormParameter> params = new ArrayList<>();
        if (msisdn() != null) {
            params.add(new FormParameter("msisdn", msisdn()));
        }
        // The i + 1 < length test stops before a trailing name that has no value, so an odd count
        // drops the last name.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
            }
        }
        request.setParams(params);
        // The request is started first and only then registered with RequestManager.
        request.execute(new Integer[0]);
        RequestManager.getInstance().add(request);
    }

    public LiveData<Resource<ServiceItems.ServicesResponse>> fetchServices() {
        // A null parameter list selects the inherited get: a GET with no query parameters, parsed
        // as ServicesResponse.
        return get(NETWORK_SERVICES_PATH, null, ServiceItems.ServicesResponse.class);
    }

    // ---- call blocking ----

    /** The list's numbers and status. */
    public LiveData<Resource<Subscription>> fetchNumbers(ListType listType) {
        return get(CALL_BLOCKING_PATH + listType.name(), null, Subscription.class);
    }

    /** Turns the list on (ACTIVE) or off (DEACTIVE). */
    public LiveData<Resource<Void>> setActivation(ListType listType, ListStatus status) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status.name());
        // Enum constant names go into the path and body unchanged: a PUT to CALL_BLOCKING_PATH +
        // list name + "/status" with {"status":"<status name>"}.
        return send(HttpRequest.Method.PUT, CALL_BLOCKING_PATH + listType.name() + "/status", body, Void.class);
    }

    /** Replaces the list's numbers. */
    public LiveData<Resource<Subscription>> updateNumbers(ListType listType, List<String> numbers) {
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        // The numbers keep their given order in the JSON array; an empty list sends "numbers": [].
        numbers.forEach(list::add);
        body.add("numbers", list);
        return send(HttpRequest.Method.PUT, CALL_BLOCKING_PATH + listType.name() + "/numbers", body, Subscription.class);
    }

    /** The announcements the list's callers can be played, the line's one enabled. */
    public LiveData<Resource<AnnounceViewModel.AnnouncesResponse>> fetchAnnounces(ListType listType) {
        return get(CALL_BLOCKING_PATH + listType.name() + "/announces", null, AnnounceViewModel.AnnouncesResponse.class);
    }

    public LiveData<Resource<AnnounceViewModel.AnnouncesResponse>> setAnnounce(ListType listType, String announceId) {
        JsonObject body = new JsonObject();
        body.addProperty("announceResource", announceId);
        // Same path as fetchAnnounces but sent as a PUT, with the chosen id under announceResource
        // and the answer parsed as an announcements response.
        return send(HttpRequest.Method.PUT, CALL_BLOCKING_PATH + listType.name() + "/announces", body, AnnounceViewModel.AnnouncesResponse.class);
    }
}
