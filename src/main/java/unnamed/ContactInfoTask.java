/*
 * Posts the given form parameters to the contact info path off the main thread. On the main thread
 * it then swaps the loading layout for the content and reports failures. On success it stores the
 * result in ContactInfoCache under the fragment user's id and asks the fragment to fill its fields
 * and load service types.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.melveren.oim.ayarlar.BizeulasinFragment;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the subscriber's contact info for the contact form, then its service types.
 */
public class ContactInfoTask extends AsyncTask<ArrayList, Void, JSONObject> {

    private final BizeulasinFragment fragment;

    public ContactInfoTask(BizeulasinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(ArrayList... params) {
        // Only the first list passed to execute is used, cast to form parameters.
        return ApiClient.post(ContactUsRepository.INFO_PATH, (ArrayList<FormParameter>) params[0]);
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        // Once the fragment is detached, nothing is touched, not even the cache.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        ContactResponse response = answer == null ? null : new Gson().fromJson(answer.toString(), ContactResponse.class);
        // A null answer shows the fragment's generic message. A non-zero result code shows the
        // service's own message.
        if (response == null || response.getResultCode() != 0) {
            fragment.showErrorMessage(response == null ? fragment.errorMessage : response.getResultMessage());
            return;
        }
        // Missing contact info is cached as an empty object, so a later getCached still finds an
        // entry for this user.
        ContactInfoCache.instance = new ContactInfoCache(fragment.user.getId(), response.contactInfo == null ? new ContactInfo() : response.contactInfo);
        fragment.fillContactFields();
        fragment.loadServiceTypesIfMissing();
    }
}
