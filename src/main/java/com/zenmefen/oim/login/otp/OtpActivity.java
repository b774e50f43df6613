/*
 * Started through start() with the session id, phone, TCKN and operator. verify() posts these with
 * the entered code and the device's ANDROID_ID as form fields, and onVerified parses the reply as
 * a BaseModel. On success it saves the TCKN as the latest login and the phone as the msisdn,
 * routes to one of the two lines through DeepLinkRouter and closes this screen. On any failure the
 * screen stays open and shows an alert.
 */
package com.zenmefen.oim.login.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelType;
import unnamed.DeepLinkRouter;
import unnamed.FormParameter;
import unnamed.HttpRequest;
import unnamed.LoginStorage;
import unnamed.RequestParams;

/**
 * One-time code step of the TCKN login: the code sent to the user's mobile number is entered
 * here and checked at {@code <oim_url>/login/otp/verify}. A right code logs the TCKN in and opens
 * the line of the operator the code request answered with (home phone "TT", home internet
 * "MELVEREN").
 */
public class OtpActivity extends BaseActivity {

    public static final String EXTRA_SESSION_ID = "extra.sessionId";
    public static final String EXTRA_PHONE = "extra.phone";
    public static final String EXTRA_TCKN = "extra.tckn";
    public static final String EXTRA_OPERATOR = "extra.operator";
    /**
     * Appended to RequestParams.oimUrl when each request is built.
     */
    public static final String VERIFY_PATH = "/login/otp/verify";

    /**
     * Used only to read the common returnCode and message of the reply.
     */
    private final Gson gson = new Gson();
    private EditText codeInput;
    private Button verifyButton;

    public static void start(Context context, String sessionId, String phone, String tckn, String operator) {
        Intent intent = new Intent(context, OtpActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_TCKN, tckn);
        intent.putExtra(EXTRA_OPERATOR, operator);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.otp_title));
        setContentView(R.layout.activity_otp);

        TextView info = findViewById(R.id.otp_info);
        info.setText(getString(R.string.otp_info, getIntent().getStringExtra(EXTRA_PHONE)));
        codeInput = findViewById(R.id.otp_code);
        verifyButton = findViewById(R.id.otp_verify);
        verifyButton.setOnClickListener(v -> verify());
    }

    private void verify() {
        // Trimmed, so a code of only spaces counts as empty and no request is sent.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showAlert(getString(R.string.otp_code_empty));
            return;
        }
        List<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("sessionId", getIntent().getStringExtra(EXTRA_SESSION_ID)));
        params.add(new FormParameter("code", code));
        params.add(new FormParameter("tckn", getIntent().getStringExtra(EXTRA_TCKN)));
        params.add(new FormParameter("msisdn", getIntent().getStringExtra(EXTRA_PHONE)));
        // ANDROID_ID is the device id from Settings.Secure; on Android 8 and later it differs for
        // each app signing key.
        params.add(new FormParameter("deviceId",
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));

        // Disabled while the request is running so that a second tap cannot send the code twice;
        // onVerified enables it again for every outcome.
        verifyButton.setEnabled(false);
        HttpRequest request = new HttpRequest(this, this::onVerified);
        request.setUrl(RequestParams.oimUrl + VERIFY_PATH);
        request.setParams(params);
        request.setMethod(HttpRequest.Method.POST);
        request.setShowProgress(true);
        // The request shows no error dialog of its own; onVerified shows its own alert for a
        // missing or unreadable reply.
        request.setShowErrorDialog(false);
        // The empty Integer array fills the varargs that execute takes; the reply, which may be
        // null, arrives in onVerified.
        request.execute(new Integer[0]);
    }

    private void onVerified(String response) {
        verifyButton.setEnabled(true);
        BaseModel model = null;
        if (response != null) {
            // Gson reports malformed JSON as a RuntimeException, and the catch treats it the same
            // as no reply.
            try {
                model = gson.fromJson(response, BaseModel.class);
            } catch (RuntimeException e) {
                model = null;
            }
        }
        if (model == null) {
            showAlert(getString(R.string.login_connection_error));
        } else if (!model.isSuccessFull()) {
            showAlert(model.getMessage());
        } else {
            LatestLogin latestLogin = LatestLogin.getInstance();
            // Stores the TCKN with a null second value and false, and then saves that same
            // LatestLogin singleton.
            latestLogin.setLoggedInUserInfo(getIntent().getStringExtra(EXTRA_TCKN), null, false);
            LoginStorage.get().save(latestLogin);
            LoginStorage.get().saveMsisdn(getIntent().getStringExtra(EXTRA_PHONE));
            // Only an exact match with ChannelType.BROADBAND's value opens the broadband side; any
            // other operator value, null included, goes to the other branch.
            if (ChannelType.BROADBAND.value.equals(getIntent().getStringExtra(EXTRA_OPERATOR))) {
                DeepLinkRouter.getInstance().openMelveren(this, null);
            } else {
                DeepLinkRouter.getInstance().openTt(this, null);
            }
            // Finished so that going back does not return to the code screen after a login.
            finish();
        }
    }
}
