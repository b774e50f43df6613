/*
 * Background task that posts the first JSON body to the contact message path and, back on the main
 * thread, shows either the answer's result message or the fragment's errorMessage.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.melveren.oim.ayarlar.BizeulasinFragment;

import org.json.JSONObject;

/**
 * Sends the contact form's message and shows the answer.
 */
public class MessageSendTask extends AsyncTask<JSONObject, Void, JSONObject> {

    private final BizeulasinFragment fragment;

    public MessageSendTask(BizeulasinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... bodies) {
        // Only the first body is sent; any further bodies passed to execute are not used.
        return ApiClient.post(ContactUsRepository.MESSAGE_PATH, bodies[0]);
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        // Skips the UI update when the fragment was detached while the request was running.
        if (!fragment.isAdded()) {
            return;
        }
        // A null answer gives a null response, which falls back to the fragment's own error text
        // on the next line.
        ContactResponse response = answer == null ? null : new Gson().fromJson(answer.toString(), ContactResponse.class);
        fragment.showErrorMessage(response == null ? fragment.errorMessage : response.getResultMessage());
    }
}
