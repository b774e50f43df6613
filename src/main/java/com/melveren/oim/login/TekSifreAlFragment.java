package com.melveren.oim.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.login.AboutActivity;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.JsonParser;
import unnamed.NavigationHost;
import unnamed.ServiceClient;
import unnamed.TekSifreAlRequest;
import unnamed.TekSifreAlResponse;
import unnamed.ValidationUtils;

/**
 * Requests a one-time code using phone number and national ID, then moves to code entry with a
 * three-minute expiry saved.
 */
public class TekSifreAlFragment extends BaseFragment implements View.OnClickListener {
    public TextView tvEmailAddress;
    public EditText etPhoneNumber;
    public EditText etTCKimlikNo;
    public String ssoCre;

    public static void navigateToCodeEntry(NavigationHost navigator, String ssoCre, boolean isHashed) {
        Bundle arguments = new Bundle();
        arguments.putString("sso_cre", ssoCre);
        arguments.putBoolean("sso_hs", isHashed);
        // Destination 6 is the navigator's code entry target; sso_hs carries whether the
        // credential is hashed.
        navigator.navigate(6, arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ssoCre = getArguments().getString("sso_cre");
        // The hashed flag is read but its value is discarded; only the credential is kept.
        getArguments().getBoolean("sso_hs", false);

        return inflater.inflate(R.layout.fragment_tek_sifre_al, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout layoutEmail = (LinearLayout) view.findViewById(R.id.layoutEmail);
        tvEmailAddress = (TextView) view.findViewById(R.id.tvEmailAddress);
        etPhoneNumber = (EditText) view.findViewById(R.id.etPhoneNumber);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Phone numbers must start with 5, so any other first character clears the whole
                // field and shows a hint.
                if (s.length() > 0 && s.charAt(0) != '5') {
                    showMessage(getString(R.string.TEK_SIFRE_AL_cep_telefonu_bes_ile_baslar));
                    TekSifreAlFragment.this.etPhoneNumber.getText().clear();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        etTCKimlikNo = (EditText) view.findViewById(R.id.etTCKimlikNo);
        etTCKimlikNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    TekSifreAlFragment.this.submit();
                }
                // Returning false leaves the keyboard's default DONE handling in place after
                // submitting.
                return false;
            }
        });
        // The credential decides prefill: an email is shown read-only, a phone number fills the
        // phone field, anything else leaves both empty.
        if (ValidationUtils.isEmail(ssoCre)) {
            layoutEmail.setVisibility(View.VISIBLE);
            // Text is set in a posted runnable so it applies after the view finishes its first
            // layout pass.
            tvEmailAddress.post(new Runnable() {
                @Override
                public void run() {
                    TekSifreAlFragment.this.tvEmailAddress.setText(ssoCre);
                }
            });
        } else {
            layoutEmail.setVisibility(View.GONE);
            if (ValidationUtils.isPhoneNumber(ssoCre)) {
                etPhoneNumber.post(new Runnable() {
                    @Override
                    public void run() {
                        TekSifreAlFragment.this.etPhoneNumber.setText(ssoCre);
                    }
                });
            }
        }

        view.findViewById(R.id.ivAbout).setOnClickListener(this);
        view.findViewById(R.id.bContinue).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAbout:
                Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
                aboutIntent.putExtra("channel", "İnternet");
                startActivity(aboutIntent);
                break;
            case R.id.bContinue:
                submit();
                break;
        }
    }

    public final void submit() {
        String phoneNumber = this.etPhoneNumber.getText().toString().trim();
        String tcKimlikNo = this.etTCKimlikNo.getText().toString().trim();

        // Both fields empty falls through to the combined error; otherwise each field is checked
        // for emptiness before its format, so only the first problem is reported.
        if (!TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(tcKimlikNo)) {
            if (TextUtils.isEmpty(phoneNumber)) {
                showErrorMessage(this.activity.getString(R.string.TEK_SIFRE_AL_ceptelefonu_bos));
                return;
            } else if (TextUtils.isEmpty(tcKimlikNo)) {
                showErrorMessage(this.activity.getString(R.string.TEK_SIFRE_AL_tc_bos));
                return;
            } else if (!ValidationUtils.isPhoneNumber(phoneNumber)) {
                showErrorMessage(this.activity.getString(R.string.TEK_SIFRE_AL_phonenumber_invalid));
                return;
            } else if (!ValidationUtils.isTcKimlikNo(tcKimlikNo)) {
                showErrorMessage(this.activity.getString(R.string.TEK_SIFRE_AL_tc_kimlik_invalid));
                return;
            } else {
                TekSifreAlRequest request = new TekSifreAlRequest(tcKimlikNo, phoneNumber, this.ssoCre, activity.getResources().getString(R.string.channel));
                new SendCodeTask(request).execute(new JSONObject[0]);
                return;
            }
        }
        showErrorMessage(this.activity.getString(R.string.TEK_SIFRE_AL_ceptelefonu_ve_tc_bos));
    }

    public class SendCodeTask extends AsyncTask<JSONObject, Void, JSONObject> {
        public TekSifreAlRequest request;
        public ProgressDialog progressDialog;

        public SendCodeTask(TekSifreAlRequest request) {
            this.request = request;
        }

        @Override
        public JSONObject doInBackground(JSONObject... params) {
            return ServiceClient.post(ServiceClient.TEK_SIFRE_AL_SERVICE, this.request.toJson());
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(TekSifreAlFragment.this.activity);
            this.progressDialog.setMessage("İşleminiz Yapılıyor..");
            // The dialog cannot be dismissed by back or outside touch, so the user cannot act
            // again while the request is running.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }

        @Override
        public void onPostExecute(JSONObject result) {
            // If the fragment was detached while the request ran, the result is dropped, since the
            // dialog and views belong to a gone screen.
            if (TekSifreAlFragment.this.isAdded()) {
                this.progressDialog.dismiss();
                // A null result means the service call failed; the base class's generic error
                // message is shown.
                if (result == null) {
                    TekSifreAlFragment.this.showErrorMessage(TekSifreAlFragment.this.errorMessage);
                    return;
                }
                TekSifreAlResponse response = new JsonParser().fromJson(result.toString(), TekSifreAlResponse.class);
                String message = response.message;
                if (response.isSuccess()) {
                    DialogHelper.showDialog(TekSifreAlFragment.this.activity, null, message, false, "Tamam", new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            Calendar calendar = Calendar.getInstance();
                            // Field 12 is Calendar.MINUTE, so the code expires three minutes after
                            // the user confirms, e.g. confirmed at 10:00 gives 10:03.
                            calendar.add(12, 3);

                            TekSifreAlFragment.this.preferences.setCodeExpiryTime(calendar.getTimeInMillis());
                            // The request is saved as JSON so the code entry screen can resend it.
                            TekSifreAlFragment.this.preferences.setPendingRequest(SendCodeTask.this.request.toJson().toString());
                            TekSifreGirisFragment.open(TekSifreAlFragment.this.navigator, TekSifreAlFragment.this.ssoCre, LoginFragment.rememberMeOnTekSifre, true);
                        }
                    });
                    return;
                }
                TekSifreAlFragment.this.showMessage(message);
            }
        }
    }
}
