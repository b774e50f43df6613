package com.melveren.oim.kullanici;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.InfoPopupActivity;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.ChangePasswordRequest;
import unnamed.ChangePasswordResponse;
import unnamed.JsonParser;
import unnamed.PasswordValidator;
import unnamed.UserSettings;

public class TeksifreDegistirFragment extends BaseFragment implements View.OnFocusChangeListener,
        TextWatcher {

    public ScrollView contentScrollView;
    public Button changePasswordButton;
    public LinearLayout successLayout;
    public ImageView passwordInfoIcon;
    public TextView pageTextView;
    public TextView newPasswordErrorView;
    public TextView reNewPasswordErrorView;
    public boolean newPasswordFocused = false;
    public boolean reNewPasswordFocused = false;
    public EditText currentPasswordField, newPasswordField, newPasswordAgainField;
    public UserSettings userSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (AppConstants.ACTIVE_MODE == AppConstants.TARGET_MODE) {
            mainActivity.setCurrentScreen(14);
        }

        View view = inflater.inflate(R.layout.teksifredegistir, container, false);

        // Taps on the root, scroll view, content and text views validate the field marked as
        // focused. This adds to the check done when focus leaves it.
        view.setOnClickListener(validationClickListener);

        contentScrollView = (ScrollView) view.findViewById(R.id.teksifredegistirlayout);
        contentScrollView.setOnClickListener(validationClickListener);

        RelativeLayout mainContent = (RelativeLayout) view.findViewById(R.id.mainContent);
        mainContent.setOnClickListener(validationClickListener);

        successLayout = (LinearLayout) view.findViewById(R.id.successlayout);

        pageTextView = (TextView) view.findViewById(R.id.tvTekSifrePageText);
        pageTextView.setOnClickListener(validationClickListener);

        newPasswordErrorView = (TextView) view.findViewById(R.id.tvValidationErrorsForNewPassword);
        newPasswordErrorView.setOnClickListener(validationClickListener);

        reNewPasswordErrorView = (TextView) view.findViewById(R.id.tvValidationErrorsForReNewPassword);
        reNewPasswordErrorView.setOnClickListener(validationClickListener);

        passwordInfoIcon = (ImageView) view.findViewById(R.id.ivPasswordInfo);
        passwordInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the focused field before the rules popup opens over it.
                validateFocusedField();
                InfoPopupActivity.show(activity, null, activity.getResources().getString(R.string.TEK_SIFRE_OLUSTUR_info_page_content));
            }
        });

        currentPasswordField = (EditText) view.findViewById(R.id.etCurrentPassword);

        changePasswordButton = (Button) view.findViewById(R.id.bChangePassword);

        newPasswordField = (EditText) view.findViewById(R.id.etNewPassword);
        newPasswordField.setOnFocusChangeListener(this);

        newPasswordAgainField = (EditText) view.findViewById(R.id.etNewPasswordAgain);
        newPasswordAgainField.setOnFocusChangeListener(this);
        newPasswordAgainField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateFocusedField();
                }
                // Returning false keeps the editor's default Done handling.
                return false;
            }
        });

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both passwords are trimmed before sending, so leading or trailing spaces never
                // reach the request.
                String currentPassword = currentPasswordField.getText().toString().trim();
                String newPassword = newPasswordField.getText().toString().trim();

                ChangePasswordRequest request = new ChangePasswordRequest(
                        currentPassword, newPassword,
                        sessionStore.getMsisdn(), sessionStore.getToken(),
                        sessionStore.getChannel(), sessionStore.getDeviceId());

                // Session values are read on the main thread here; the task only posts the built
                // JSON.
                new ChangePasswordTask().execute(request.toJson());

                hideKeyboard(newPasswordField);
            }
        });

        // Any edit in one of the three fields runs validateFields through afterTextChanged.
        currentPasswordField.addTextChangedListener(this);
        newPasswordField.addTextChangedListener(this);
        newPasswordAgainField.addTextChangedListener(this);

        return view;
    }

    public View.OnClickListener validationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            validateFocusedField();

        }
    };

    /**
     * Focus changes of the new password fields: gaining focus clears the field's error,
     * losing focus validates the field.
     */

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (hasFocus) {

            if (view == newPasswordField) {
                newPasswordFocused = true;
                newPasswordField.setBackgroundResource(R.drawable.login_rounded_border);
                newPasswordErrorView.setVisibility(View.GONE);
            } else if (view == newPasswordAgainField) {
                reNewPasswordFocused = true;
                newPasswordAgainField.setBackgroundResource(R.drawable.login_rounded_border);
                reNewPasswordErrorView.setVisibility(View.GONE);
            }
        } else {
            // validation here

            if (view == newPasswordField) {
                newPasswordFocused = false;
                validateNewPassword();
            } else {
                // Only the two new-password fields register this listener, so this branch is the
                // repeat field.
                reNewPasswordFocused = false;
                validateReNewPassword();
            }
        }
    }

    /**
     * The field under check is passed untrimmed, while the other values are trimmed.
     */
    public final void validateNewPassword() {
        PasswordValidator.validateNewField(changePasswordButton, newPasswordField, newPasswordErrorView,
                currentPasswordField.getText().toString().trim(),
                newPasswordField.getText().toString(), newPasswordAgainField.getText().toString().trim());

    }

    public final void validateReNewPassword() {
        PasswordValidator.validateReNewField(changePasswordButton, newPasswordAgainField, reNewPasswordErrorView,
                currentPasswordField.getText().toString().trim(),
                newPasswordField.getText().toString().trim(), newPasswordAgainField.getText().toString());
    }

    /**
     * The new password field wins if both flags are set. With neither set, nothing is validated.
     */
    public final void validateFocusedField() {
        if (newPasswordFocused)
            validateNewPassword();

        else if (reNewPasswordFocused)
            validateReNewPassword();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Here the current password is passed untrimmed, unlike in the two single-field checks.
        PasswordValidator.validateFields(changePasswordButton, currentPasswordField.getText().toString(),
                newPasswordField, newPasswordErrorView, newPasswordAgainField, reNewPasswordErrorView);
    }

    public class ChangePasswordTask extends AsyncTask<JSONObject, Void, JSONObject> {
        public ProgressDialog progressDialog;

        @Override
        public JSONObject doInBackground(JSONObject... params) {
            // Runs off the main thread; only the first argument is sent.
            return ApiClient.post(ApiClient.CHANGE_PASSWORD_ENDPOINT,
                    params[0]);
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("İşleminiz yapılıyor..");
            // Not cancelable, so back presses do not close it; only onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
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

            // Stops before touching views once the fragment is detached.
            if (!isAdded())
                return;

            // userSettings is assigned nowhere else in this class.
            userSettings = UserSettings.getInstance(activity);

            if (result == null) {
                showError(defaultErrorMessage);
            } else {

                ChangePasswordResponse response = new JsonParser().parse(
                        result.toString(), ChangePasswordResponse.class);

                if (response.statusCode == 200) {

                    // resultCode is read only for statusCode 200. A 412 gets a fixed message about
                    // the current password.
                    switch (response.result.resultCode) {
                        case 0:

                            // The first item's value becomes the session token. Reading both
                            // indexes needs at least two items.
                            String username = response.result.items.get(0).value;
                            String password = response.result.items.get(1).value;

                            sessionStore.setToken(username);

                            successLayout.setVisibility(View.VISIBLE);
                            contentScrollView.setVisibility(View.GONE);

                            // After a change, image login, the saved token, remember-me and tek
                            // şifre are all switched off.
                            userSettings.setImageLogin(false);
                            userSettings.setToken(null);
                            sessionStore.setImageLoginEnabled(false);
                            sessionStore.setRememberMe(false);
                            sessionStore.setTekSifreEnabled(false);

                            break;

                        case 10:

                            // Result code 10 reuses the info icon click: the focused field is
                            // validated and the password rules popup is shown.
                            passwordInfoIcon.performClick();

                            break;

                        default:

                            showError(response.errorMessage);

                            break;
                    }

                } else if (response.statusCode == 412) {
                    showError("Lütfen Eski şifrenizi doğru giriniz");
                } else {
                    showServerMessage(response.message);
                }
            }
        }
    }
}
