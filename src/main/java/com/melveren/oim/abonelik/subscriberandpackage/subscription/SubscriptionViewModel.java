/*
 * Loads a subscription page's information as soon as it is created, and the pending package change
 * on first request, both on a shared background pool. Each load sets loading true, then posts
 * false when it finishes. A success is stored in info or in the change result, and a failure
 * message goes out through event. The getters for package name, commitment and code read info, so
 * they return null until the first load has succeeded.
 */
package com.melveren.oim.abonelik.subscriberandpackage.subscription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melveren.oim.abonelik.subscriberandpackage.SubscriptionAndPackagesInfoModel;
import com.melveren.oim.ith.PackageChangeOrder;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

import unnamed.ApiClient;
import unnamed.Event;
import unnamed.ServiceClient;
import unnamed.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The home-internet subscription page of a kind (packages, home-phone packages, campaigns): the
 * subscription's information rows, the package in use with its commitment, and the package change waiting
 * for its date.
 */
public class SubscriptionViewModel extends ViewModel {

    /**
     * The path posted to, with the user and service number, to get the page's rows and package
     * details.
     */
    static final String INFO = "/moim/resources/subscriber/packageinfo/";

    /**
     * Shared by every instance; a cached pool starts threads as needed, so loads for several pages
     * run at the same time.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String type;
    private final MutableLiveData<List<SubscriptionAndPackagesInfoModel>> items = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> event = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> copyEvent = new MutableLiveData<>();
    private MutableLiveData<Event<PackageChangeResult>> packageChangeResult;
    /**
     * Written on a pool thread and read by the getters on the main thread, hence volatile.
     */
    private volatile InfoResponse info;

    public SubscriptionViewModel(String type) {
        this.type = type;
        // setValue must run on the main thread, so the view model has to be built there; the
        // worker thread uses only postValue.
        loading.setValue(true);
        EXECUTOR.execute(() -> {
            JSONObject answer = ApiClient.post(INFO, body());
            InfoResponse response = answer == null ? null : new Gson().fromJson(answer.toString(), InfoResponse.class);
            loading.postValue(false);
            // A missing statusCode parses as 0 and, like any value other than 200, counts as
            // failure. With no answer at all, or no message, the event carries the empty string.
            if (response == null || response.statusCode != 200) {
                event.postValue(new Event<>(response == null || response.message == null ? "" : response.message));
            } else {
                // info is set before items are posted, so an items observer already finds the
                // getters filled.
                info = response;
                items.postValue(response.items);
            }
        });
    }

    private static JSONObject body() {
        SessionStore session = SessionStore.get(AveaOIMApplication.getInstance());
        JSONObject body = new JSONObject();
        try {
            body.put("UserName", session.getUserId());
            body.put("ServiceNo", session.getServiceNo());
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and neither occurs here; the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return body;
    }

    public LiveData<List<SubscriptionAndPackagesInfoModel>> getItems() {
        return items;
    }

    /** Messages for the user (an empty one: the generic error). */
    public LiveData<Event<String>> getEvent() {
        return event;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getCopyEvent() {
        return copyEvent;
    }

    public void copy(String value) {
        copyEvent.setValue(new Event<>(value));
    }

    /** The package change waiting for its date (none: no order), asked for once. */
    public LiveData<Event<PackageChangeResult>> getPackageChangeResult() {
        // The first call creates the LiveData and starts the only request; later calls return the
        // same LiveData without asking again. Call it on the main thread, since it sets loading
        // directly.
        if (packageChangeResult == null) {
            packageChangeResult = new MutableLiveData<>();
            loading.setValue(true);
            EXECUTOR.execute(() -> {
                JSONObject answer = ServiceClient.post(ServiceClient.PACKAGE_CHANGE_ORDER_URL, body());
                PackageChangeResult result = answer == null ? null : new Gson().fromJson(answer.toString(), PackageChangeResult.class);
                // loading is shared with the information load, so whichever load finishes first
                // posts false.
                loading.postValue(false);
                if (result == null || result.statusCode != 200) {
                    event.postValue(new Event<>(result == null || result.message == null ? "" : result.message));
                } else {
                    packageChangeResult.postValue(new Event<>(result));
                }
            });
        }
        return packageChangeResult;
    }

    /** What the package in use commits the subscription to; empty when nothing. */
    public String getCommitmentMessage() {
        return info == null ? null : info.commitmentMessage;
    }

    public String getSelectedPackage() {
        return info == null ? null : info.packageName;
    }

    public String getCode() {
        return info == null ? null : info.code;
    }

    public int getTitleRes() {
        // A switch on a null String throws NullPointerException, so type must be set. Any value
        // other than the two listed gives the campaigns title.
        switch (type) {
            case "packages":
                return R.string.subscription_title_packages;
            case "alo-packages":
                return R.string.subscription_title_alo_packages;
            default:
                return R.string.subscription_title_campaigns;
        }
    }

    static class InfoResponse {
        @SerializedName("statusCode")
        int statusCode;
        @SerializedName("message")
        String message;
        @SerializedName("packageName")
        String packageName;
        @SerializedName("commitmentMessage")
        String commitmentMessage;
        @SerializedName("code")
        String code;
        @SerializedName("items")
        List<SubscriptionAndPackagesInfoModel> items;
    }

    /** The answer about a pending package change. */
    public static class PackageChangeResult {
        @SerializedName("statusCode")
        int statusCode;
        @SerializedName("message")
        String message;
        @SerializedName("order")
        PackageChangeOrder order;

        public PackageChangeOrder getOrder() {
            return order;
        }
    }
}
