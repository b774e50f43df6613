/*
 * Reads the bill limit when the view is created, and posts a new limit when the confirm button is
 * pressed. Both use the same request, told apart only by whether the Limit parameter is present.
 * LimitTask shows loading, posts in the background, then rejects an answer in three steps: no
 * answer at all, a status other than 200 or no result object, and a result code other than 100. On
 * success the limit text is refreshed. After a save the field is also cleared and a dialog shows
 * the service message.
 */
package com.melveren.oim.faturalar;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.FormParameter;
import unnamed.RequestParams;

/**
 * The subscription's bill upper limit: the limit set, or the notice that none is, and a new limit to
 * set. Opened from the current bill ("is_from_active_bill"), a saved limit returns there.
 */
public class FaturaUstSinirFragment extends BaseFragment {

    private boolean fromActiveBill;
    private TextView limitText;
    private EditText limitEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fatura_ust_sinir, container, false);
        // This is false when there are no arguments or the flag is absent.
        fromActiveBill = getArguments() != null && getArguments().getBoolean("is_from_active_bill");
        navigationListener.setTitle(getString(R.string.broadband_fus_title));
        limitText = view.findViewById(R.id.txt_fus_limit);
        limitEdit = view.findViewById(R.id.et_fus_limit);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> onSave());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        send(null);
    }

    private void onSave() {
        // A comma decimal separator is accepted: "12,5" becomes "12.5" before parsing and is sent
        // in that form.
        String limit = limitEdit.getText().toString().trim().replace(',', '.');
        try {
            // The value is parsed only to validate it; the text itself is sent, not the parsed
            // number.
            Double.parseDouble(limit);
        } catch (NumberFormatException e) {
            showError(getString(R.string.broadband_fus_invalid_limit));
            return;
        }
        send(limit);
    }

    /** Reads the limit (limit null) or sets it. */
    private void send(String limit) {
        RequestParams request = new RequestParams();
        if (limit != null) {
            request.add("Limit", limit);
        }
        request.sessionShared = sharedSession;
        // The task's saving flag decides whether the field is cleared and the dialog shown after a
        // success.
        new LimitTask(limit != null).execute(request.getParameters());
    }

    class LimitTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        private final boolean saving;

        LimitTask(boolean saving) {
            this.saving = saving;
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... params) {
            return ApiClient.post(ApiClient.BILL_LIMIT, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject answer) {
            // The answer may arrive after the fragment is detached. Without this check, the
            // getString and view calls below could throw.
            if (!isAdded()) {
                return;
            }
            setLoading(false);
            if (answer == null) {
                showConnectionError(connectionErrorMessage);
                return;
            }
            JSONObject result = answer.optJSONObject("result");
            if (answer.optInt("statusCode") != 200 || result == null) {
                showError(answer.optString("errorMessage", defaultErrorMessage));
                return;
            }
            if (result.optInt("code") != 100) {
                showError(result.optString("message"));
                return;
            }
            // A JSON null limit shows the no-limit text. Any other value is read as a double and
            // formatted into the limit string.
            limitText.setText(result.isNull("limit") ? getString(R.string.fus_layout_no_quota_def)
                    : getString(R.string.broadband_fus_limit, formatAmountTl(result.optDouble("limit"))));
            if (saving) {
                limitEdit.setText("");
                showMessageDialog(result.optString("message"), (dialog, which) -> {
                    // Confirming the dialog goes back only when the screen was opened from the
                    // current bill.
                    if (fromActiveBill) {
                        activity.onBackPressed();
                    }
                });
            }
        }
    }
}
