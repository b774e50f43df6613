/*
 * Loads the TV service's details, and the pending package change on first request, posting each as
 * a Resource that goes from loading to success or error. loadActions stores the request that
 * getChangeResult later reuses, so loadActions must be called first. A failed call gives an error
 * with the server message, or null when there is none. Failure means no answer at all or a status
 * other than 200.
 */
package com.melveren.oim.abonelik.tivibu.actions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApiClient;
import unnamed.Resource;

/**
 * Loads the TV service's details, and the package change waiting for its date.
 */
public class TivibuActionsViewModel extends ViewModel {

    static final String ACTIONS = "/moim/resources/tivibu/actions/";
    static final String ORDER = "/moim/resources/tivibu/order/";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final MutableLiveData<Resource<ActionsResponse>> actions = new MutableLiveData<>();
    private MutableLiveData<Resource<OrderResponse>> changeResult;
    private TivibuActionsRequest request;

    public void loadActions(TivibuActionsRequest request) {
        this.request = request;
        // setValue means loadActions must run on the main thread; each call starts a fresh load
        // and replaces the stored request.
        actions.setValue(Resource.loading(null));
        EXECUTOR.execute(() -> {
            JSONObject answer = ApiClient.post(ACTIONS, request.toJson());
            ActionsResponse response = answer == null ? null : new Gson().fromJson(answer.toString(), ActionsResponse.class);
            if (response == null || response.statusCode != 200) {
                actions.postValue(Resource.error(response == null ? null : response.message, null));
            } else {
                actions.postValue(Resource.success(response));
            }
        });
    }

    public LiveData<Resource<ActionsResponse>> getActionsData() {
        return actions;
    }

    /** The pending package change, asked for once. */
    public LiveData<Resource<OrderResponse>> getChangeResult() {
        if (changeResult == null) {
            // Created already holding a loading value, so an observer sees loading at once; later
            // calls return this LiveData without asking again.
            changeResult = new MutableLiveData<>(Resource.loading(null));
            EXECUTOR.execute(() -> {
                JSONObject answer = ApiClient.post(ORDER, request.toJson());
                OrderResponse response = answer == null ? null : new Gson().fromJson(answer.toString(), OrderResponse.class);
                if (response == null || response.statusCode != 200) {
                    changeResult.postValue(Resource.error(response == null ? null : response.message, null));
                } else {
                    changeResult.postValue(Resource.success(response));
                }
            });
        }
        return changeResult;
    }

    /** The row of the TV box ("name-serial"): the one whose action is "device", else the first. */
    public int getDefaultIndex(List<ActionItem> items) {
        // With actions ["info", "device", "device"] it returns 1, the first match. With no match,
        // or with an empty list, it returns 0, so callers check the list's size before indexing. A
        // null action never matches, since equals is called on the literal.
        for (int i = 0; i < items.size(); i++) {
            if ("device".equals(items.get(i).getAction())) {
                return i;
            }
        }
        return 0;
    }
}
