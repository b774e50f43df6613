/*
 * Static helpers that send line requests through ServiceUrls.lineRequest and parse the answers
 * with Gson. Both GET queries go through query(): a cached answer is delivered without a request,
 * and a fresh answer is cached only when deliver reports success. The PUT first empties the whole
 * response cache, so the next query of either kind goes to the network. Every answer ends in
 * exactly one callback: onSuccess, onFailure or onError.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.OperaSettingsCatalog;
import com.zenmefen.oim.models.StatusResponseModel;
import com.zenmefen.oim.models.User;

/**
 * The settings screen's line services: the line's status (opera customer, handicapped), the opera
 * catalogue of its service states, and a change of an opera service by its key (e.g.
 * "INTER_CALL_ACT"). The two queries may be answered from the response cache; a change empties it.
 */
public final class SettingsService {

    static final String STATUS_PATH = "/settings/status";
    static final String OPERA_CATALOG_PATH = "/settings/opera-catalog";
    static final String OPERA_SERVICE_PATH = "/settings/opera-services";

    /** The answer: the model, the service's refusal with its message, or no usable answer. */
    public interface Callback<T> {
        void onSuccess(T model);

        void onFailure(String message);

        void onError();
    }

    private SettingsService() {
    }

    public static void loadStatus(Context context, Callback<StatusResponseModel> callback, boolean useCache) {
        query(context, STATUS_PATH, StatusResponseModel.class, callback, useCache);
    }

    public static void loadOperaCatalog(Context context, Callback callback, boolean useCache) {
        query(context, OPERA_CATALOG_PATH, OperaSettingsCatalog.class, callback, useCache);
    }

    public static void updateOperaService(Context context, String key, Callback callback) {
        // Cleared before the request is sent, so the cache is empty even when the change later
        // fails.
        ResponseCache.getInstance().clear();
        HttpRequest request = ServiceUrls.lineRequest(context, OPERA_SERVICE_PATH, HttpRequest.Method.PUT,
                response -> deliver(response, BaseModel.class, callback));
        request.setParams(new RequestParams().add("key", key));
        request.setShowProgress(true);
        request.execute();
    }

    private static <T extends BaseModel> void query(Context context, String path, Class<T> type, Callback callback, boolean useCache) {
        // The msisdn prefix keeps the cached answers of different lines apart; e.g. msisdn M and
        // STATUS_PATH give "M/settings/status".
        String cacheKey = User.getInstance().getCustomerBean().getMsisdn() + path;
        // With useCache false the cache is not read, but a successful fresh answer is still
        // stored.
        String cached = useCache ? ResponseCache.getInstance().get(cacheKey) : null;
        if (cached != null) {
            // A cached answer is parsed again and handed on but not stored again, so its expiry is
            // unchanged.
            deliver(cached, type, callback);
            return;
        }
        ServiceUrls.lineRequest(context, path, HttpRequest.Method.GET, response -> {
            if (deliver(response, type, callback)) {
                ResponseCache.getInstance().put(cacheKey, response, CacheExpiry.getDefault());
            }
        }).execute();
    }

    /** Hands the answer on; true when it was a success. */
    @SuppressWarnings("unchecked")
    private static <T extends BaseModel> boolean deliver(String response, Class<T> type, Callback callback) {
        T model;
        try {
            // A null response, or one that Gson cannot parse, becomes a null model and so an
            // onError.
            model = response == null ? null : new Gson().fromJson(response, type);
        } catch (RuntimeException e) {
            model = null;
        }
        // A parsed object that lacks a return code also counts as no usable answer.
        if (model == null || model.getReturnCode() == null) {
            callback.onError();
            return false;
        }
        if (!model.isSuccessFull()) {
            callback.onFailure(model.getMessage());
            return false;
        }
        callback.onSuccess(model);
        return true;
    }
}
