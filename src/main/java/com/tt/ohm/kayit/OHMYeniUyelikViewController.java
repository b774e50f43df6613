/*
 * Runs the guest membership form. onCreate binds the three inputs and the agreement box and may
 * prefill one input from the intent; initViews wires the action bar's confirm button to submit,
 * which validates the form and posts the trimmed values as form parameters. The static
 * membershipAgreementAccepted flag is the only link to the agreement screen: it is cleared when
 * the form opens and before the agreement opens, and copied into the check box on every resume.
 * The reply callback shows the server's description and, on success, lets finishHandler close the
 * host activity.
 */
package com.tt.ohm.kayit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.login.MainActivityUserLogin;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FormParameter;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.MessageDialog;
import unnamed.ResponseCallback;

/**
 * New home-phone membership: identity number, home phone number and e-mail, with the membership
 * agreement accepted. The login screens open it with an optional "input_type" ("tc" or "tel") and
 * "value" to prefill what the user already typed.
 */
public class OHMYeniUyelikViewController extends MainActivityUserLogin {

    /** Set by the agreement screen when the user accepts it. */
    public static boolean membershipAgreementAccepted = false;

    private EditTextWithDeleteButton identityInput;
    private EditTextWithDeleteButton phoneInput;
    private EditTextWithDeleteButton emailInput;
    private CheckBox agreementCheckBox;

    /**
     * Main-looper handler given to the success dialog; any message it receives finishes
     * hostActivity, so the form closes once the dialog sends one.
     */
    private final Handler finishHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            hostActivity.finish();
        }
    };

    private final ResponseCallback membershipCallback = result -> {
        // A null or empty reply body gets the generic membership error.
        if (result == null || result.isEmpty()) {
            MessageDialog.show(getString(R.string.yeni_uyelik_hata), hostActivity, MessageDialog.TYPE_ERROR, null);
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            String description = object.optString("description");
            // getBoolean throws JSONException when "success" is missing or cannot be read as a
            // boolean, which ends in the generic error below; optString gives an empty description
            // when that key is missing.
            if (object.getBoolean("success")) {
                MessageDialog.show(description, hostActivity, MessageDialog.TYPE_INFO, finishHandler);
            } else {
                MessageDialog.show(description, hostActivity, MessageDialog.TYPE_ERROR, null);
            }
        } catch (JSONException e) {
            MessageDialog.show(getString(R.string.yeni_uyelik_hata), hostActivity, MessageDialog.TYPE_ERROR, null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeni_uyelik_page);
        // Cleared on every create because the static flag outlives the activity; otherwise an
        // acceptance from an earlier form would carry over.
        membershipAgreementAccepted = false;

        identityInput = findViewById(R.id.et_uyelik_tckn);
        phoneInput = findViewById(R.id.et_uyelik_telefon);
        emailInput = findViewById(R.id.et_uyelik_eposta);
        agreementCheckBox = findViewById(R.id.cb_uyelik_sozlesme);

        // Any other or missing input_type leaves both fields empty; the value is used as given.
        String inputType = getIntent().getStringExtra("input_type");
        String value = getIntent().getStringExtra("value");
        if ("tc".equals(inputType)) {
            identityInput.setText(value);
        } else if ("tel".equals(inputType)) {
            phoneInput.setText(value);
        }

        // The box reflects the agreement screen's answer; ticking it opens the agreement.
        findViewById(R.id.ll_uyelik_sozlesme).setOnClickListener(v -> openAgreement());
        // A click on the box toggles it first, but onResume replaces its state with the flag once
        // the agreement screen closes.
        agreementCheckBox.setOnClickListener(v -> openAgreement());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from SozlesmeWebViewActivity, so the box shows whether the user
        // accepted there.
        agreementCheckBox.setChecked(membershipAgreementAccepted);
    }

    @Override
    public void initViews() {
        // titleText and actionView are inherited fields that initActionBar prepares; the confirm
        // action stays enabled at all times and the checks happen in submit.
        initActionBar();
        titleText.setText(getString(R.string.yeni_uyelik));
        actionView.setText(R.string.onay);
        actionView.setEnabled(true);
        actionView.setOnClickListener(v -> submit());
    }

    private void openAgreement() {
        // Cleared before the agreement opens, so leaving that screen without accepting leaves the
        // box unchecked.
        membershipAgreementAccepted = false;
        startActivity(new Intent(this, SozlesmeWebViewActivity.class));
        overridePendingTransition(0, 0);
    }

    /** The first failing check's message, or null when the form is complete. */
    private String validate() {
        // The checks run in this order and stop at the first failure, so a user with several
        // mistakes sees one message at a time.
        if (!InputValidator.isValidIdentityNumber(identityInput.getEditText(), true)) {
            return getString(R.string.invalid_identitiy_number);
        }
        if (!InputValidator.isValidPhoneNumber(phoneInput.getEditText(), true)) {
            return getString(R.string.ERRMSG_TELEFON_NO);
        }
        if (!InputValidator.isValidEmail(emailInput.getEditText(), true, false)) {
            return getString(R.string.eposta_hatasi);
        }
        if (!membershipAgreementAccepted) {
            return getString(R.string.uyelik_sozlesmesi_onay);
        }
        return null;
    }

    private void submit() {
        String error = validate();
        if (error != null) {
            MessageDialog.show(error, hostActivity, MessageDialog.TYPE_WARNING, null);
            return;
        }
        ArrayList<FormParameter> params = new ArrayList<>();
        // The values are trimmed here; the validators were given the EditText itself.
        params.add(new FormParameter("tckn", identityInput.getText().trim()));
        params.add(new FormParameter("hizmetNo", phoneInput.getText().trim()));
        params.add(new FormParameter("eposta", emailInput.getText().trim()));
        HttpRequest request = new HttpRequest(hostActivity, membershipCallback);
        request.setParams(params);
        request.setPath("/rest/misafirCreateUyelik");
        request.setShowProgress(true);
        // A progress indicator shows while the request runs; the reply goes to membershipCallback.
        request.send(new Integer[]{0});
    }
}
