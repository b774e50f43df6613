/*
 * Posts a JSON body on a background thread and reports the outcome through LiveData as a Resource:
 * loading first, then success or error. The overload that takes a MutableLiveData lets a caller
 * reuse one observed LiveData across requests. Both overloads use setValue and so must be called
 * on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.melveren.oim.models.BaseResponse;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

import org.json.JSONObject;

/**
 * One request of the home-internet view models: posts a JSON body through {@link ApiClient} and
 * hands the answer over as a Resource: LOADING at once, then SUCCESS with the parsed answer when
 * its ResultCode is 0, else ERROR with its ResultMessage (the generic error text when the service
 * could not be reached).
 */
public final class MoServiceCall {

    private MoServiceCall() {
    }

    public static <T extends BaseResponse> LiveData<Resource<T>> post(String path, JSONObject body, Class<T> type) {
        MutableLiveData<Resource<T>> result = new MutableLiveData<>();
        post(path, body, type, result);
        return result;
    }

    /** The same, into a LiveData the caller keeps. */
    public static <T extends BaseResponse> void post(String path, JSONObject body, Class<T> type,
                                                     MutableLiveData<Resource<T>> result) {
        // Observers see the loading state before any network work starts.
        result.setValue(Resource.loading(null));
        // THREAD_POOL_EXECUTOR lets several calls run in parallel instead of queuing on
        // AsyncTask's serial default executor.
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return ApiClient.post(path, body);
            }

            @Override
            protected void onPostExecute(JSONObject answer) {
                // A null answer means no reply was obtained; the generic error string is reported
                // with no data.
                if (answer == null) {
                    result.setValue(Resource.error(AveaOIMApplication.getInstance().getString(R.string.errormessage), null));
                    return;
                }
                T parsed = new Gson().fromJson(answer.toString(), type);
                // Any nonzero ResultCode is an error, and the parsed object still goes along so
                // observers can read its other fields.
                if (parsed.getResultCode() == 0) {
                    result.setValue(Resource.success(parsed));
                } else {
                    result.setValue(Resource.error(parsed.getResultMessage(), parsed));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
