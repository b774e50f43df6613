/*
 * Loads the line's current tariff and its available tariffs into two long-lived LiveData holders,
 * and sends tariff changes whose results come back in a new LiveData on each call. Every request
 * carries the signed-in msisdn and goes to the mobile base url plus a path, and its JSON reply is
 * parsed with Gson. An empty or unreadable reply counts as no model and yields an error with a
 * generic message. A completed change calls refresh, so both holders reload after it, while the
 * available list keeps its last data during a reload or a failure.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.tarifevepaket.tariff.model.AvailableTariffResponse;
import com.zenmefen.oim.tarifevepaket.tariff.model.ChangeTariffResponse;
import com.zenmefen.oim.tarifevepaket.tariff.model.TariffInfo;
import com.zenmefen.oim.tarifevepaket.tariff.model.UserTariffResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in line's tariffs: its current tariff (GET {@code <mobile_url>/tariff/current?msisdn=..},
 * answer {@link UserTariffResponse}), the tariffs it can change to (GET {@code /tariff/available},
 * answer {@link AvailableTariffResponse}) and the change (POST {@code /tariff/change} with msisdn,
 * tariffId and the token of a confirmation, answer {@link ChangeTariffResponse}). A change that needs
 * the user's confirmation (a commitment) answers an accepted code with a token, to be sent again.
 * The current and available tariffs are kept and loaded (again) on {@link #refresh()}.
 */
public class TariffRepository {

    public static final String CURRENT_PATH = "/tariff/current";
    public static final String AVAILABLE_PATH = "/tariff/available";
    public static final String CHANGE_PATH = "/tariff/change";

    /**
     * A single Gson instance is reused for every parse in this class.
     */
    private final Gson gson = new Gson();
    private final MutableLiveData<Resource<TariffInfo>> currentTariff = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<TariffInfo>>> tariffs = new MutableLiveData<>();

    /** The current tariff, as last loaded by {@link #refresh()}. */
    public LiveData<Resource<TariffInfo>> getCurrentTariff() {
        return currentTariff;
    }

    /** The available tariffs, as last loaded by {@link #refresh()}. */
    public LiveData<Resource<List<TariffInfo>>> getTariffEntries() {
        return tariffs;
    }

    /** The available tariffs, loaded when they have not been yet. */
    public LiveData<Resource<List<TariffInfo>>> getTariffs() {
        // Only the first caller starts a load. Later callers get the same holder, even one holding
        // an error, until refresh runs.
        if (tariffs.getValue() == null) {
            loadAvailable();
        }
        return tariffs;
    }

    /** One of the available tariffs, by its id (an error when the line can't change to it). */
    public LiveData<Resource<TariffInfo>> getTariff(int id) {
        // The mapping runs on each new value of the tariff list, so a lookup shows loading and
        // then success or error as the list loads. Loading and error pass on the status and
        // message but no data.
        return LiveDataTransforms.map(getTariffs(), resource -> {
            if (resource.status != Status.SUCCESS) {
                return new Resource<>(resource.status, null, resource.message);
            }
            // Data is not null here, because this class stores a successful list only through
            // loadAvailable, which replaces a null list with an empty one.
            for (TariffInfo tariff : resource.data) {
                if (tariff.getId() == id) {
                    return Resource.success(tariff);
                }
            }
            // No match, for example id 7 when the list holds ids 3 and 5, yields an error with no
            // message.
            return Resource.error(null, null);
        });
    }

    /**
     * Changes the line to the tariff; the token confirms what an earlier answer asked. The result is
     * (message, null) when done, or (question, token) when the change waits for a confirmation.
     */
    public LiveData<Resource<Pair<String, String>>> subscribe(String tariffCode, String token) {
        // The result starts in loading so an observer can show progress before the answer comes.
        MutableLiveData<Resource<Pair<String, String>>> result = new MutableLiveData<>(Resource.loading(null));
        List<FormParameter> params = params();
        params.add(new FormParameter("tariffId", tariffCode));
        // A first call has no token; a call that repeats a confirmation passes the token from the
        // earlier answer.
        if (!TextUtils.isEmpty(token)) {
            params.add(new FormParameter("token", token));
        }
        send(HttpRequest.Method.POST, CHANGE_PATH, params, response -> {
            ChangeTariffResponse model = parse(response, ChangeTariffResponse.class);
            // The accepted code with a token is checked first, so it takes precedence over
            // isSuccessFull. The caller then gets (question, token) to send back.
            if (model != null && model.hasAcceptedReturnCode() && !TextUtils.isEmpty(model.getToken())) {
                result.setValue(Resource.success(new Pair<>(model.getMessage(), model.getToken())));
            } else if (model != null && model.isSuccessFull()) {
                // Reloads both the current and the available tariffs before reporting success, so
                // observers of those holders see the new tariff.
                refresh();
                result.setValue(Resource.success(new Pair<>(model.getMessage(), null)));
            } else {
                // This branch also covers an accepted code that came without a token.
                result.setValue(Resource.error(message(model), null));
            }
        });
        return result;
    }

    public void refresh() {
        loadCurrent();
        loadAvailable();
    }

    private void loadCurrent() {
        // Setting loading drops any earlier current tariff.
        currentTariff.setValue(Resource.loading(null));
        send(HttpRequest.Method.GET, CURRENT_PATH, params(), response -> {
            UserTariffResponse model = parse(response, UserTariffResponse.class);
            // Success needs both a successful code and a tariff; a successful answer with no
            // tariff is stored as an error.
            currentTariff.setValue(model != null && model.isSuccessFull() && model.getTariff() != null
                    ? Resource.success(model.getTariff()) : Resource.error(message(model), null));
        });
    }

    private void loadAvailable() {
        // The last list is kept through loading and through an error, so a screen still has data
        // while it reloads.
        List<TariffInfo> last = tariffs.getValue() == null ? null : tariffs.getValue().data;
        tariffs.setValue(Resource.loading(last));
        send(HttpRequest.Method.GET, AVAILABLE_PATH, params(), response -> {
            AvailableTariffResponse model = parse(response, AvailableTariffResponse.class);
            if (model != null && model.isSuccessFull()) {
                // A successful answer with no list is stored as an empty list.
                tariffs.setValue(Resource.success(model.getTariffs() == null ? new ArrayList<>() : model.getTariffs()));
            } else {
                tariffs.setValue(Resource.error(message(model), last));
            }
        });
    }

    private static List<FormParameter> params() {
        List<FormParameter> params = new ArrayList<>();
        User user = User.getInstance();
        // With no user or no customer data, the msisdn is sent as null.
        params.add(new FormParameter("msisdn", user == null || user.getCustomerBean() == null ? null
                : user.getCustomerBean().getMsisdn()));
        return params;
    }

    private static void send(HttpRequest.Method method, String path, List<FormParameter> params, ResponseCallback callback) {
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), callback);
        request.setUrl(RequestParams.baseUrl + path);
        request.setMethod(method);
        request.setParams(params);
        // The request's own loading display is turned off; progress is reported only through the
        // Resource states.
        request.setShowLoading(false);
        request.execute();
    }

    /**
     * Returns null for an empty reply or one Gson cannot read; a parse failure is logged, not
     * thrown.
     */
    private <T> T parse(String response, Class<T> type) {
        try {
            return TextUtils.isEmpty(response) ? null : gson.fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * Falls back to the generic error text when there is no model or the model has no message.
     */
    private static String message(BaseModel model) {
        return model == null || TextUtils.isEmpty(model.getMessage())
                ? AveaOIMApplication.getInstance().getString(com.obvevex.AveaOIM.R.string.GENERIC_ERROR_MESSAGE)
                : model.getMessage();
    }
}
