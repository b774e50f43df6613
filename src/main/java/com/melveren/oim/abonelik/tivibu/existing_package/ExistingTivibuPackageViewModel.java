/*
 * Posts a date-change or cancellation body to its service path on a shared background pool, and
 * reports the outcome through LiveData. Each call returns a new LiveData that starts as loading
 * and later receives exactly one value: a success carrying the answer parsed by Gson into the
 * given type, or an error when no answer came. The view model also builds the date picker, bounded
 * from tomorrow to thirty days ahead.
 */
package com.melveren.oim.abonelik.tivibu.existing_package;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.melveren.oim.ith.DatePickerDialogFragment;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApiClient;
import unnamed.Resource;

/**
 * The TV package change's date change and cancellation, and the date picker of its new date.
 */
public class ExistingTivibuPackageViewModel extends ViewModel {

    static final String CHANGE = "/moim/resources/tivibu/package/change/";
    static final String CANCEL = "/moim/resources/tivibu/package/cancel/";
    /** How far ahead a new date may lie. */
    private static final int MAX_DAYS_AHEAD = 30;

    /**
     * The pool is shared by all instances and creates threads as needed, so requests can run in
     * parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public LiveData<Resource<ChangeResponse>> changePackage(PackageChangeRequest request) {
        return send(CHANGE, request.toJson(), ChangeResponse.class);
    }

    public LiveData<Resource<CancelResponse>> cancelPackage(PackageCancelRequest request) {
        return send(CANCEL, request.toJson(), CancelResponse.class);
    }

    private static <T> LiveData<Resource<T>> send(String path, JSONObject body, Class<T> type) {
        // The value starts as loading so observers can show progress early. postValue is used
        // below because the answer arrives on a pool thread.
        MutableLiveData<Resource<T>> result = new MutableLiveData<>(Resource.loading(null));
        EXECUTOR.execute(() -> {
            JSONObject answer = ApiClient.post(path, body);
            // A null answer becomes an error with neither data nor message.
            if (answer == null) {
                result.postValue(Resource.error(null, null));
            } else {
                result.postValue(Resource.success(new Gson().fromJson(answer.toString(), type)));
            }
        });
        return result;
    }

    /** A picker from tomorrow on, at the date chosen before (or tomorrow). */
    public DatePickerDialogFragment createDatePicker(Calendar current) {
        Calendar min = Calendar.getInstance();
        min.add(Calendar.DAY_OF_MONTH, 1);
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DAY_OF_MONTH, MAX_DAYS_AHEAD);
        // Example: on 10 March, min is 11 March and max is 9 April. Both bounds carry the current
        // time of day in their milliseconds.
        Calendar shown = current == null ? min : current;
        return DatePickerDialogFragment.newInstance(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH),
                shown.get(Calendar.DAY_OF_MONTH), min.getTimeInMillis(), max.getTimeInMillis());
    }
}
