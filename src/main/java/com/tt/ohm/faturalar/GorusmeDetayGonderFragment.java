package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.InputValidator;
import unnamed.MessageDialog;
import unnamed.RequestBodies;
import unnamed.ResponseCallback;
import unnamed.ServiceRequest;
import unnamed.SharedState;
import unnamed.TextChangeWatcher;

/**
 * Sends the period call details by e-mail, combining the two payloads stored by
 * GorusmeDetayFragment.
 */
public class GorusmeDetayGonderFragment extends BaseFragment {

    EditText emailField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fatura_gorusmedetaygonder, container, false);

        try {
            emailField = (EditText) mainView.findViewById(R.id.emailno);

            emailField.addTextChangedListener(new TextChangeWatcher(emailField) {
                @Override
                public void onTextChanged(EditText view, String text) {
                    updateSendButton();
                }
            });

            // Prefilled from the session e-mail in lower case; a null e-mail throws and falls into
            // showError.
            emailField.setText(MobileOhmApplication.getSession().getEmail().toLowerCase(Locale.ENGLISH));

        } catch (Exception ex) {
            showError();
        }

        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the header button state once the view is shown, since no text change may fire
        // before then.
        updateSendButton();
    }

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(isEmailValid()){
                sendEmail();
            } else if (!InputValidator.validate(emailField, true, false)){
                showMessage("Lütfen e-posta adresinizi uygun formatta giriniz. (ornek@ornek.com)", MessageDialog.TYPE_ERROR);
            }
        }
    };

    @Override
    public void setupHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);

        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.send);
        actionView.setOnClickListener(sendClickListener);
    }

    public void updateSendButton(){
        if(isEmailValid()){
            actionView.setEnabled(true);
        }else{
            actionView.setEnabled(false);
        }
    }

    private boolean isEmailValid() {
        return InputValidator.validate(emailField, true, false);
    }

    private void sendEmail() {
        String period = getArguments().getString("donem");
        String token = MobileOhmApplication.getSession().getToken();
        String msisdn = MobileOhmApplication.getSession().getMsisdn();
        // The address is sent in upper case even though it is shown in lower case.
        String email = emailField.getText().toString().toUpperCase(Locale.ENGLISH).trim();
        // Both parts must already be set; if either tab request has not returned, "null" is put
        // into the payload text.
        String data = "{" + SharedState.aboneData + "," + SharedState.donemData + "}";
        System.out.println(data);
        ServiceRequest request = new ServiceRequest(activity, sendCallback);
        request.setBody(RequestBodies.buildEmailBody(data, token, email, period, msisdn));
        request.setUrl("/rest/faturaDetayEpostaGonder");
        request.setShowProgress(true);
        request.setProgressMessage(activity.getString(R.string.processing));
        request.execute(Integer.valueOf(0));
    }

    ResponseCallback sendCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseText) {
            if (responseText != null) {
                try {
                    JSONObject json = new JSONObject(responseText);
                    boolean success = json.getBoolean("success");
                    // Read before the success check, so a success response without
                    // "data.description" goes to the generic error instead of the sent message.
                    String data = json.getJSONObject("data").getString("description");
                    if (success) {
                       showMessageAndClose(activity.getString(R.string.gorusmedetaybilgiepostasent));
                    } else {
                         showMessageAndClose(data);
                    }
                } catch (Exception e) {
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }
    };

}
