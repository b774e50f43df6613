package com.melveren.oim.kullanici;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.ADSLSifreDegistirResponseModel;

import org.json.JSONObject;

import unnamed.ApiClient;

import unnamed.AdslPasswordChangeEvent;
import unnamed.KeyboardHider;
import unnamed.ChangeAdslPasswordRequest;
import unnamed.OperationStatus;
import unnamed.EventRecorder;
import unnamed.AdslPasswordScreenEvent;

/**
 * Password change screen: the form is validated locally, then sent in the background; success
 * hides the form and shows the success layout.
 */
public class ADSLSifreDegistirFragment extends BaseFragment {
    LinearLayout successLayout;
    LinearLayout progressLayout;
    LinearLayout formLayout;
    EditText oldPasswordField;
    EditText newPasswordField;
    EditText renewPasswordField;
    TextView serviceNumberView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenNavigator.setSelection(19);
        View view = inflater.inflate(R.layout.adslsifredegistir, container, false);

        formLayout = (LinearLayout) view.findViewById(R.id.adslsifredegistirlayout);
        successLayout = (LinearLayout) view.findViewById(R.id.successlayout);
        progressLayout = (LinearLayout) view.findViewById(R.id.progresslayout);

        oldPasswordField = (EditText) view.findViewById(R.id.oldpassword);
        newPasswordField = (EditText) view.findViewById(R.id.newpassword);
        renewPasswordField = (EditText) view.findViewById(R.id.renewpassword);

        Button changeButton = (Button) view.findViewById(R.id.change);
        serviceNumberView = (TextView) view.findViewById(R.id.adslhizmetnumarasi);

        serviceNumberView.setText(sharedSession.getAdslNo());
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = oldPasswordField.getEditableText().toString();
                String newPassword = newPasswordField.getEditableText().toString();
                String renewPassword = renewPasswordField.getEditableText().toString();

                // Checks run in order and stop at the first failure, so only one message shows; an
                // empty repeat field gets the same message as an empty new password.
                if (TextUtils.isEmpty(oldPassword)) {
                    showWarningMessage(getString(R.string.wr_change_password_eski_sifrenizi_giriniz));
                    return;
                }

                if (TextUtils.isEmpty(newPassword)) {
                    showWarningMessage(getString(R.string.wr_change_password_yeni_sifrenizi_giriniz));
                    return;
                }

                if (TextUtils.isEmpty(renewPassword)) {
                    showWarningMessage(getString(R.string.wr_change_password_yeni_sifrenizi_giriniz));
                    return;
                }

                // Exact, case-sensitive match, reached only when both fields are non-empty.
                if (!newPassword.equals(renewPassword)) {
                    showWarningMessage(getString(R.string.wr_change_password_yeni_sifreniz_eslesmedi));
                    return;
                }

                String serviceNumber = sharedSession.getAdslNo();
                String userId = sharedSession.getLoginUsername();
                String password = sharedSession.getExtras();
                String campaignCode = sharedSession.getCustomerNumber();

                // Sends renewPassword as the new value; the check above guarantees it equals
                // newPassword.
                ChangeAdslPasswordRequest parameters = new ChangeAdslPasswordRequest(oldPassword, renewPassword, serviceNumber, userId, password, campaignCode);

                new ChangePasswordTask().execute(parameters.toJson());
                closeKeyboard(newPasswordField);
            }
        });

        // The listener returns false, so touches are not consumed and child views still get them.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardHider.hideKeyboard(getActivity());
                    return false;
                }
            });
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isVisible()) {
            EventRecorder.getInstance().track(new AdslPasswordScreenEvent(OperationStatus.SUCCESS));
        } else {
            EventRecorder.getInstance().track(new AdslPasswordScreenEvent(OperationStatus.FAIL));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logScreenView("InternetAdslSifreDegistir");
    }

    public class ChangePasswordTask extends AsyncTask<JSONObject, Void, JSONObject> {
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            return sendRequest(params);
        }

        protected JSONObject sendRequest(JSONObject... params) {
            // Only the first JSONObject is sent; execute is always given exactly one.
            return ApiClient.post(ApiClient.ADSL_PASSWORD, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleResponse(jsonObject);
        }

        /**
         * Results are applied only while the fragment is attached, so views and getString are not
         * touched after it is gone.
         */
        protected void handleResponse(JSONObject jsonObject) {
            if (isAdded()) {
                progressDialog.dismiss();
                // A null result gets the generic message and no layout change, leaving the form
                // open for another try.
                if (jsonObject == null) {
                    EventRecorder.getInstance().track(new AdslPasswordChangeEvent(OperationStatus.FAIL));
                    showWarningMessage(genericErrorMessage);
                    return;
                }

                Gson gson = new Gson();
                ADSLSifreDegistirResponseModel model = gson.fromJson(jsonObject.toString(), ADSLSifreDegistirResponseModel.class);
                // Success needs both the outer status "200" and the inner code "100"; any other
                // inner code shows the message carried in the response.
                if ("200".equals(model.statusCode)) {
                    if ("100".equals(model.result.code)) {
                        EventRecorder.getInstance().track(new AdslPasswordChangeEvent(OperationStatus.SUCCESS));
                        successLayout.setVisibility(View.VISIBLE);
                        formLayout.setVisibility(View.GONE);
                    } else {
                        EventRecorder.getInstance().track(new AdslPasswordChangeEvent(OperationStatus.FAIL));
                        showResultMessage(model.result.message);
                    }
                } else {
                    // Status "412" gets a fixed old-password message; every other non-200 status
                    // shows the response's own message text.
                    if (model.statusCode.equals("412")) {
                        EventRecorder.getInstance().track(new AdslPasswordChangeEvent(OperationStatus.FAIL));
                        showWarningMessage("Lütfen eski şifrenizi doğru giriniz");
                    } else {
                        EventRecorder.getInstance().track(new AdslPasswordChangeEvent(OperationStatus.FAIL));
                        showResultMessage(model.message);
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it during the request; only
            // handleResponse dismisses it.
            progressDialog = new ProgressDialog(parentActivity);
            progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
