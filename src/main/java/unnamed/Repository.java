package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.network_services.caller_id.CallerIdResponseModel;
import com.zenmefen.oim.more.network_services.caller_id.CallerIdUpdateResponseModel;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusStatusResponse;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The signed-in line's network services (caller id, caller id plus, call forwarding...): each call
 * goes to BASE_URL/subscribers/{msisdn}{path} with the session headers and answers a LiveData that
 * is LOADING first, then SUCCESS with the parsed answer, or ERROR with the server's message (or a
 * general one when the service can't be reached). The repositories of the other network-service
 * screens add their own calls to these.
 */
public class Repository {

    public static final String CALLER_ID_PATH = "/caller-id";
    public static final String CALLER_ID_PLUS_PATH = "/caller-id-plus";
    public static final String CALL_FORWARDING_PATH = "/call-forwarding";

    protected final Context context;
    private final Gson gson = new Gson();

    public Repository(Context context) {
        this.context = context;
    }

    // ---- caller id ----

    public LiveData<Resource<CallerIdResponseModel>> getCallerIdStatus() {
        return get(CALLER_ID_PATH, null, CallerIdResponseModel.class);
    }

    public LiveData<Resource<CallerIdUpdateResponseModel>> setCallerIdEnabled(boolean enabled) {
        JsonObject body = new JsonObject();
        body.addProperty("activated", enabled ? "Y" : "N");
        return send(HttpRequest.Method.PUT, CALLER_ID_PATH, body,
                CallerIdUpdateResponseModel.class);
    }

    // ---- caller id plus ----

    /** The line's caller id plus subscription; the message tells a free one's period. */
    public LiveData<Resource<CallerIdPlusStatusResponse>> getCallerIdPlusStatus() {
        return get(CALLER_ID_PLUS_PATH, null, CallerIdPlusStatusResponse.class);
    }

    // ---- calls ----

    /** Hands the call's outcome (SUCCESS or ERROR) to the callback, once. */
    public static <T> void onResult(LiveData<Resource<T>> source, Consumer<Resource<T>> callback) {
        source.observeForever(new Observer<Resource<T>>() {
            @Override
            public void onChanged(Resource<T> resource) {
                if (resource != null && resource.status != Status.LOADING) {
                    source.removeObserver(this);
                    callback.accept(resource);
                }
            }
        });
    }

    /** GET with the given query parameters (null for none). */
    protected <T> LiveData<Resource<T>> get(String path, List<FormParameter> params, Class<T> type) {
        return call(HttpRequest.Method.GET, path, params, null, type);
    }

    /** POST, PUT or DELETE with a JSON body (null for none). */
    protected <T> LiveData<Resource<T>> send(HttpRequest.Method method, String path, JsonObject body, Class<T> type) {
        return call(method, path, null, body, type);
    }

    private <T> LiveData<Resource<T>> call(HttpRequest.Method method, String path, List<FormParameter> params,
                                           JsonObject body, Class<T> type) {
        MutableLiveData<Resource<T>> result = new MutableLiveData<>(Resource.loading(null));
        User user = User.getInstance();
        String msisdn = user == null || user.getCustomerBean() == null ? null : MsisdnFormatter.format(user.getCustomerBean().getMsisdn());
        HttpRequest request = new HttpRequest(context, response -> {
            JsonObject json = null;
            T answer = null;
            try {
                json = TextUtils.isEmpty(response) ? null : JsonParser.parseString(response).getAsJsonObject();
                answer = json == null ? null : gson.fromJson(json, type);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            if (json != null && succeeded(json)) {
                result.setValue(Resource.success(answer));
            } else {
                String message = json != null && json.has("message") && !json.get("message").isJsonNull()
                        ? json.get("message").getAsString() : null;
                result.setValue(Resource.error(TextUtils.isEmpty(message) ? context.getString(R.string.network_services_error) : message, answer));
            }
        });
        request.setUrl(ServiceUrls.BASE_URL + ServiceUrls.SUBSCRIBERS_PATH + msisdn + path);
        for (Map.Entry<String, String> header : ServiceUrls.createHeaders(context, msisdn, user == null ? null : user.getUserToken()).entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        if (params != null) {
            request.setParams(params);
        }
        if (body != null) {
            request.setBody(body.toString());
        }
        request.setMethod(method);
        request.setShowLoading(false);
        request.setShowErrorDialog(false);
        request.execute();
        return result;
    }

    /** Whether the answer is a success: returnCode "0" (or none). */
    protected boolean succeeded(JsonObject answer) {
        return !answer.has("returnCode") || BaseModel.SUCCESS_CODE.equals(answer.get("returnCode").getAsString());
    }
}
