/*
 * Reads and saves the quota notification preferences through one endpoint, PATH. body(false) sends
 * only the user and service number, which reads the current settings. body(true) adds the "Sms"
 * and "Email" flags taken from the checkboxes, which saves them. PreferenceTask tells the two
 * requests apart by whether the body has "Sms". Either way, it sets both checkboxes from the
 * lowercase "sms" and "email" fields of a successful answer, and only a save shows the
 * confirmation message.
 */
package com.melveren.oim.abonelik;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melveren.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;

/**
 * The quota notification preferences of the subscription in use: by SMS and by e-mail, read when the page
 * opens and saved with its button.
 */
public class BilgilendirmeTercihimFragment extends BaseFragment {

    static final String PATH = "/moim/resources/subscriber/quota/notification/";

    private CheckBox sms;
    private CheckBox email;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bilgilendirme_tercihim, container, false);
        sms = view.findViewById(R.id.cb_quota_sms);
        email = view.findViewById(R.id.cb_quota_email);
        // The body is built at click time, so it carries the checkbox states as they are when
        // pressed.
        view.findViewById(R.id.btn_save_preferences).setOnClickListener(v -> new PreferenceTask().execute(body(true)));
        // The read request runs every time the view is created, after the checkboxes have been
        // found.
        new PreferenceTask().execute(body(false));
        return view;
    }

    private JSONObject body(boolean save) {
        JSONObject body = new JSONObject();
        try {
            body.put("UserName", session.getUserId());
            body.put("ServiceNo", session.getServiceNo());
            if (save) {
                body.put("Sms", sms.isChecked());
                body.put("Email", email.isChecked());
            }
        } catch (JSONException e) {
            // The keys are constants and the values are strings or booleans, so a JSONException is
            // not expected; if one occurs, it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return body;
    }

    private class PreferenceTask extends AsyncTask<JSONObject, Void, JSONObject> {
        private boolean save;

        @Override
        protected JSONObject doInBackground(JSONObject... bodies) {
            // Runs on the background thread. AsyncTask makes the field visible to onPostExecute on
            // the main thread.
            save = bodies[0].has("Sms");
            return ApiClient.post(PATH, bodies[0]);
        }

        @Override
        protected void onPostExecute(JSONObject answer) {
            // The fragment may have left the screen while the request ran; its views must then not
            // be touched.
            if (!isAdded()) {
                return;
            }
            // The status is compared as a string. A missing status reads as "" and counts as an
            // error.
            if (answer == null || !"200".equals(answer.optString("status"))) {
                // With no answer at all, BaseFragment's defaultErrorMessage is shown instead of
                // the server's message.
                showError(answer == null ? defaultErrorMessage : answer.optString("message"));
                return;
            }
            // optBoolean gives false for a missing field, so a partial answer unchecks that box.
            sms.setChecked(answer.optBoolean("sms"));
            email.setChecked(answer.optBoolean("email"));
            if (save) {
                showMessage(getString(R.string.quota_preferences_saved));
            }
        }
    }
}
