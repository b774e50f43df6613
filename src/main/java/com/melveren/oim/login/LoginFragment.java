package com.melveren.oim.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenmefen.oim.login.AboutActivity;
import com.norroto.guest.GuestOperationActivity;
import com.norroto.guest.SignUpActivity;
import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.JsonParser;
import unnamed.KeyboardHelper;
import unnamed.LoginRequest;
import unnamed.LoginResponse;
import unnamed.PasswordValidator;
import unnamed.UserSettings;

/**
 * LoginFragment class is responsible for managing login process.
 */
public class LoginFragment extends BaseFragment {

    public Button continueButton;
    public String msisdnOrEmail;
    public EditText msisdnField;
    public ImageView aboutIcon;
    public CheckBox rememberMeCheckBox;
    public String channelName;
    public String deviceId;

    /**
     * Static so TekSifreMenuFragment can read it. It is reset on every view creation and then
     * taken from the arguments.
     */
    public static boolean differentUserLogin = false;
    /**
     * Set only on the code-entry path, holding the remember-me choice made here.
     */
    public static boolean rememberMeOnTekSifre = false;
    /**
     * Set while picture selection follows a login made on these screens (its FROM_LOGIN argument),
     * so it logs in with the credentials just received.
     */
    public static boolean fromLogin = false;

    public UserSettings userSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);

        differentUserLogin = false;

        Bundle bundle = getArguments();

        if (bundle != null && !bundle.isEmpty()) {
            // A missing key reads as false.
            differentUserLogin = bundle.getBoolean("Farklı_Kullanıcı");
            bundle.getBoolean("FROM_EXIT");
        }

        aboutIcon = (ImageView) view.findViewById(R.id.ivAbout);

        aboutIcon.setOnClickListener(menuClickListener);

        msisdnField = (EditText) view.findViewById(R.id.etMsisdnOrEmail);

        msisdnField.setOnFocusChangeListener((v, hasFocus) -> {
            // On focus loss the caret goes to the start, so a long entry shows its beginning.
            if (!hasFocus)
                msisdnField.setSelection(0);
        });

        msisdnField.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the keyboard acts like tapping continue; returning false keeps the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (continueButton != null)
                    continueButton.performClick();
            }
            return false;
        });

        rememberMeCheckBox = (CheckBox) view.findViewById(R.id.cbRememberMe);

        continueButton = (Button) view.findViewById(R.id.bContinue);

        continueButton.setOnClickListener(menuClickListener);

        if (sessionStore.isRememberMe()) {
            rememberMeCheckBox.setChecked(true);
            msisdnField.setText(sessionStore.getSavedMsisdn());
        }

        // Runs after the remember-me prefill, so a different-user login always starts empty and
        // unchecked.
        if (differentUserLogin) {
            rememberMeCheckBox.setChecked(false);
            msisdnField.setText("");
        }

        if (!(view instanceof EditText)) {
            // Touches on the root hide the keyboard when it has focus; returning false lets them
            // pass on.
            view.setOnTouchListener((v, event) -> {
                if (v.hasFocus())
                    KeyboardHelper.hide(activity);
                return false;
            });
        }

        view.findViewById(R.id.bt_other_guest_operations).setOnClickListener(menuClickListener);
        view.findViewById(R.id.bt_yeni_urun_basvurusu).setOnClickListener(menuClickListener);
        view.findViewById(R.id.bt_fatura_sorgula_ode).setOnClickListener(menuClickListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (sessionStore.isMsisdnPending()) {

            // Cleared before reading so the pending number is applied once.
            sessionStore.setMsisdnPending(false);

            String savedMsisdn = sessionStore.getSavedMsisdn();

            // Posted to the field's queue so the text is set after the current setup pass. An
            // empty saved number is skipped.
            if (!TextUtils.isEmpty(savedMsisdn))
                msisdnField.post(() -> msisdnField.setText(savedMsisdn));
        }
    }

    /**
     * Listener for the about, continue and guest operation buttons.
     */
    public View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ivAbout:

                    Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
                    aboutIntent.putExtra("channel", "İnternet");
                    startActivity(aboutIntent);

                    break;
                case R.id.bContinue:

                    if (isVisible())
                        KeyboardHelper.hide(activity);

                    // Stored before login() validates, so remember-me and the entered number are
                    // saved even when the input is rejected or the network is down.
                    sessionStore.setRememberMe(rememberMeCheckBox.isChecked());
                    sessionStore.setMsisdn(msisdnField.getEditableText().toString().trim());

                    login();
                    break;
                case R.id.bt_other_guest_operations:
                    Intent intent = new Intent(getContext(), GuestOperationActivity.class);
                    intent.putExtra("KEY_TYPE", "İnternet");
                    startActivity(intent);
                    break;
                case R.id.bt_yeni_urun_basvurusu:
                    SignUpActivity.launch(getContext(), "İnternet");
                    break;
                case R.id.bt_fatura_sorgula_ode:
                    Intent intentBillPayment = new Intent(getContext(),
                            GuestBillPaymentActivity.class);
                    intentBillPayment.putExtra("KEY_TYPE", "İnternet");
                    startActivity(intentBillPayment);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Method for login process. Checks msisdnOrEmail for being empty, starting with zero or invalid
     * and gives a proper error message, otherwise sends the login request.
     */
    public void login() {

        // Without a network nothing else happens: no device id is stored and no request is sent.
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.COMMON_no_connection_message));
            return;
        }

        // Spaces are removed everywhere, e.g. " 555 123 45 67 " becomes "5551234567".
        msisdnOrEmail = msisdnField.getEditableText().toString().trim()
                .replaceAll(" ", "");

        channelName = activity.getResources().getString(R.string.channel);
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        sessionStore.setDeviceId(deviceId);

        // Order matters. An empty entry is caught first. Then an all-digit number with a leading
        // zero, such as "05551234567", gets its own message. Only then does the general format
        // check run.
        if (TextUtils.isEmpty(msisdnOrEmail))
            showErrorMessage(activity.getString(R.string.LOGIN_PAGE_empty_user_credentials));
        else if (TextUtils.isDigitsOnly(msisdnOrEmail) && msisdnOrEmail.startsWith("0"))
            showErrorMessage(activity.getString(R.string.TEK_SIFRE_AL_phonenumber_starts_with_zero));
        else if (!PasswordValidator.isValidMsisdn(msisdnOrEmail))
            showErrorMessage(activity.getString(R.string.LOGIN_PAGE_enter_valid_credentials));
        else {
            LoginRequest requestModel = new LoginRequest(channelName, msisdnOrEmail);

            new LoginTask().execute(requestModel.toJson());
        }
    }

    /**
     * Async task for login method. Opens the password entry or password creation page depending on the
     * response, otherwise shows the proper message.
     */
    public class LoginTask extends AsyncTask<JSONObject, Void, JSONObject> {

        public ProgressDialog progressDialog;

        @Override
        public JSONObject doInBackground(JSONObject... params) {
            return ApiClient.send(ApiClient.LOGIN_ENDPOINT,
                    params[0]);
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("İşleminiz Yapılıyor..");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            userSettings = UserSettings.getInstance(activity);
        }

        @Override
        public void onPostExecute(JSONObject result) {

            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The window may already be gone with its activity.
                }
            }

            // Stops once the fragment is detached, before any view is touched.
            if (!isAdded())
                return;

            if (result == null)
                showErrorMessage(defaultErrorMessage);
            else {

                LoginResponse response = new JsonParser().parse(
                        result.toString(), LoginResponse.class);

                if (response.isSuccess()) {

                    // A required password leads to password entry with the remember-me choice.
                    // Otherwise code entry opens and the choice is kept in rememberMeOnTekSifre.
                    if (response.passwordRequired)
                        TekSifreGirisFragment.open(mainActivity, msisdnOrEmail, rememberMeCheckBox.isChecked(), true);
                    else {
                        TekSifreAlFragment.navigateToCodeEntry(mainActivity, msisdnOrEmail, false);
                        rememberMeOnTekSifre = rememberMeCheckBox.isChecked();
                    }

                } else if (response.needsSecurityPrompt()) {
                    showSecurityPrompt();
                    // Returns after the security prompt, skipping the error handling below.
                    return;
                } else {
                    // Invalid credentials also clear the entered number.
                    if (response.isCredentialsInvalid())
                        msisdnField.setText("");

                    if (!TextUtils.isEmpty(response.message)) {

                        String errorMessage = translateError(
                                response.message);

                         // When translation yields nothing or the unknown-error text, the raw
                         // message goes to showError; otherwise it goes to showServerMessage.
                         if (TextUtils.isEmpty(errorMessage) || getString(R.string.ERROR_UNKNOWN).equals(errorMessage))
                            showErrorMessage(response.message);
                        else
                            showServerMessage(response.message);
                    } else
                        showServerMessage(response.message);
                }
            }
        }
    }
}
