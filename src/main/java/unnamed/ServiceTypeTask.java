/*
 * Posts the given form parameters on a background thread. Back on the main thread, it swaps the
 * loading view for the content view and parses the JSON into a ContactResponse. On success it
 * stores the service types in ServiceTypeCache under the user's id; otherwise it shows an error.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.melveren.oim.ayarlar.BizeulasinFragment;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the contact form's service types.
 */
public class ServiceTypeTask extends AsyncTask<ArrayList, Void, JSONObject> {

    private final BizeulasinFragment fragment;

    public ServiceTypeTask(BizeulasinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(ArrayList... params) {
        // The first argument must be a list of FormParameter; the cast is unchecked.
        return ApiClient.post(ContactUsRepository.SERVICE_TYPES_PATH, (ArrayList<FormParameter>) params[0]);
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        // Once the fragment is detached its views and messages must not be touched, so the result
        // is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        // A null answer leads to the fragment's own errorMessage instead of a server message.
        ContactResponse response = answer == null ? null : new Gson().fromJson(answer.toString(), ContactResponse.class);
        // Only result code 0 counts as success.
        if (response == null || response.getResultCode() != 0) {
            fragment.showErrorMessage(response == null ? fragment.errorMessage : response.getResultMessage());
            return;
        }
        ServiceTypeCache.instance = new ServiceTypeCache(fragment.user.getId(), response.serviceTypes);
    }
}
