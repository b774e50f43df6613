/*
 * Drives the login screen: it checks the entered credentials as the user types and runs the server
 * sign-in chain, then routes to the right next screen. On start it binds the views and wires text
 * watchers that call validateForm, and on resume it loads screen infos and checks picture login.
 * Pressing login runs a chain of requests, each started from the previous callback:
 * checkCaptchaBlock, login, checkSecurePassword, loadSubscriptionDetails, saveDeviceToken,
 * checkTopTanLine, then navigateAfterLogin. Error branches show a DialogUtils message and
 * re-enable loginButton, which is disabled while the chain runs. The fields formValid,
 * subscriptions, selectedSubscription and pendingNumber carry state between these steps, alongside
 * the inherited hostActivity, credentialStore, captchaInput and captchaShown.
 */
package com.tt.ohm.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.StartActivity;
import com.norroto.guest.GuestOperationActivity;
import com.norroto.guest.SignUpActivity;
import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.kampanya.KampanyaActivity;
import com.tt.ohm.kayit.OHMYeniUyelikViewController;
import com.tt.ohm.misafir.MisafirActivty;
import com.tt.ohm.sifrehatirlatma.OHMKulKoduParolaHatirlatViewController;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.FormParameter;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.JsonParser;
import unnamed.LoginResponse;
import unnamed.NetworkUtils;
import unnamed.PhoneLine;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ScreenInfo;
import unnamed.ScreenInfoResponse;
import unnamed.SessionManager;
import unnamed.SubscriptionHelper;

/**
 * Relies on MainActivityUserLogin for hostActivity, credentialStore, captchaInput, captchaShown,
 * showCaptcha, hideCaptcha and showKeyboard, none of which are declared here.
 */
public class OHMHomeViewControllerNew extends MainActivityUserLogin {

    public EditText passwordField;
    public Button loginButton;
    public RelativeLayout loginPageLayout;
    public CheckBox rememberUserNameCheckBox;
    public CheckBox rememberPasswordCheckBox;
    public Button forgotPasswordButton;
    public Button signUpButton;
    /**
     * Its text, trimmed, is the user name sent to every request, stored by credentialStore and
     * compared against lastUserName in validateForm.
     */
    public EditTextWithDeleteButton userNameField;
    public EditText gsmField;

    /**
     * Holds the secret that getPassword returns, so this field rather than passwordField is what
     * validateForm checks and what the requests carry.
     */
    public EditTextWithDeleteButton phonePasswordField;

    /**
     * Written only by validateForm and loginCallback. The login click listener reads it to decide
     * between starting the request chain and showing validationMessage.
     */
    public boolean formValid = false;
    /**
     * Set to the generic error text in onCreate, then replaced by validateForm with the reason the
     * form is invalid.
     */
    public String validationMessage;

    /**
     * When checked, onStart keeps passwordField's text and navigateAfterLogin opens the picture
     * selection screen instead of the menu.
     */
    public CheckBox rememberMeCheckBox;
    /**
     * Filled by subscriptionDetailCallback from the aboneDetay response. Element 0 becomes
     * selectedSubscription, which navigateAfterLogin requires to be non-null.
     */
    public PhoneLine[] subscriptions;
    public PhoneLine selectedSubscription;
    /**
     * Last measured height difference between the root view and the visible window frame, updated
     * by the layout listener set up in setupKeyboardListener.
     */
    public int keyboardHeight = 0;
    /**
     * Must be set by subscriptionDetailCallback before saveDeviceToken runs, because the device
     * token callback goes straight to checkTopTanLine, which sends this number.
     */
    public String pendingNumber;
    /**
     * Starts empty, so the first validateForm call with a non-empty user name counts as a change
     * and hides the captcha.
     */
    public String lastUserName = "";

    /**
     * Used as the fallback whenever picture login can't be offered. If the application allows
     * picture login, the selection screen is opened with no animation; otherwise the hidden login
     * layout is made visible.
     */
    public final void showPictureSelectOrLayout() {
        if (AveaOIMApplication.isPictureLoginEnabled()) {
            Intent i = new Intent(OHMHomeViewControllerNew.this, PictureSelectActivity.class);
            startActivity(i);
            overridePendingTransition(0, 0);
        } else {
            loginPageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
    }

    /**
     * Created during construction on the main thread, so the message runs there. It closes this
     * screen after the technical error dialog from imageLoginCallback.
     */
    public Handler finishHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };
    /**
     * Passed to the no-connection dialog. Each time it fires it checks connectivity again and
     * shows the same dialog with itself as the handler, so the prompt repeats until a connection
     * exists and screen infos are loaded.
     */
    public Handler retryHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (NetworkUtils.isConnected(hostActivity)) {
                loadScreenInfos();
            } else {
                DialogUtils.showMessage(hostActivity.getString(R.string.internet_baglanti_hatasi), hostActivity,
                        DialogUtils.TYPE_STANDARD, retryHandler);
            }
        }
    };

    /**
     * Parses the getScreenInfos response into the application-wide screen info array.
     */
    public ResponseCallback screenInfoCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                // getBoolean throws when "success" is missing or not boolean, which sends control
                // to the catch below.
                boolean isSuccess = jsonResult.getBoolean("success");
                // A response with success false leaves the previously stored screen infos in
                // place.
                if (isSuccess) {
                    JsonParser parser = new JsonParser();
                    ScreenInfoResponse response = parser.fromJson(result, ScreenInfoResponse.class);
                    if (response != null) {
                        AveaOIMApplication.setScreenInfos(response.getScreenInfos());
                    }
                }
            } catch (Exception e) {
                // Any parse failure clears the stored screen infos to null. checkOhmHomeSession
                // treats null as nothing to inspect.
                AveaOIMApplication.setScreenInfos((ScreenInfo[]) null);
                e.getMessage();
            }
        }
    };

    /**
     * Third step of the login chain, started only by loginCallback after a successful login. The
     * result goes to securePasswordCallback.
     */
    public void checkSecurePassword() {
        HttpRequest httpRequest;
        httpRequest = new HttpRequest(hostActivity, securePasswordCallback);
        httpRequest.setParams(RequestParams.forSecurePassword(userNameField.getText().trim()));
        httpRequest.setPath("/rest/checkGuvenliParola");
        logTimestamp("/rest/checkGuvenliParola");

        httpRequest.setShowProgress(true);
        httpRequest.send(new Integer[]{0});
    }

    /**
     * Runs after every text change in the watched fields and once at the end of onStart. It picks
     * the first failing check in order (user name, then password-or-PIN, then captcha), stores its
     * message and sets formValid to match.
     */
    public final void validateForm() {
        // Validates the phone password field, so the text in passwordField never affects
        // formValid.
        EditText pwdField = phonePasswordField.getEditText();
        Log.d("OHMHomeViewControllerNe", "" + (!(InputValidator.isValidPassword(pwdField, true))
                && !(InputValidator.isValidPin(pwdField, true))));
        Log.d("OHMHomeViewControllerNe", "" + !InputValidator.isValidLength(pwdField, true));

        // The second argument passed as true is handed to each InputValidator method unchanged;
        // its effect is decided inside InputValidator.
        if (!(InputValidator.isValidUserName(userNameField.getEditText(), true))) {
            validationMessage = getString(R.string.eksik_veya_hatali);
            formValid = false;
        } else if (!(InputValidator.isValidPassword(pwdField, true))
                && !(InputValidator.isValidPin(pwdField, true))) {
            // Reached only when the text fails both the password rule and the PIN rule, so text
            // that passes either one is accepted.
            validationMessage = getString(R.string.eksik_veya_hatali);
            formValid = false;
        } else if (!isCaptchaValid()) {
            validationMessage = getString(R.string.captchaeksik);
            formValid = false;
        } else {
            formValid = true;
        }

        // Compares case-insensitively. Changing "abc" to "ABC" keeps the captcha, while changing
        // "abc" to "abd" hides it, which makes isCaptchaValid apply to the new user name on the
        // next pass.
        if (!lastUserName.equalsIgnoreCase(userNameField.getText())) {
            hideCaptcha();
        }
        // Keeps the button state in step with formValid. callOnClick still reaches the click
        // listener even while the button is disabled.
        loginButton.setEnabled(formValid);
        // Recorded after the comparison above, so the next call compares against this call's user
        // name.
        lastUserName = userNameField.getText();

    }

    /**
     * Second step of the chain, called from captchaBlockCallback. It sends the plain login
     * parameters, or the captcha variant while the captcha is shown, and loginCallback handles the
     * answer.
     */
    public void login() {
        HttpRequest httpRequest;
        httpRequest = new HttpRequest(hostActivity, loginCallback);
        ArrayList<FormParameter> parameters;
        if (captchaShown == false) {

            parameters = RequestParams.forLogin(getPassword(),
                    "2",
                    userNameField.getText().trim(),
                    3);

        } else {

            String userName = userNameField.getText().trim();
            String capthaInput = captchaInput.getText().trim();

            // The captcha variant takes its arguments in a different order from forLogin, with the
            // literal "2" first and the captcha text last.
            parameters = RequestParams.forCaptchaLogin("2", getPassword(), userName, 3, capthaInput);
        }
        httpRequest.setParams(parameters);
        httpRequest.setPath("/login");
        logTimestamp("/login");

        httpRequest.setShowProgress(true);
        httpRequest.send(new Integer[]{0});
    }

    /**
     * First step of the chain, started by the login button. The password and user name are sent so
     * the server can report a block, a required captcha or a password reset before the real login
     * is attempted.
     */
    public void checkCaptchaBlock() {
        HttpRequest httpRequest;
        httpRequest = new HttpRequest(hostActivity, captchaBlockCallback);
        httpRequest.setParams(RequestParams.forCaptchaBlockCheck(getPassword(), userNameField.getText().trim()));
        httpRequest.setPath("/rest/checkCaptchaBloke");

        httpRequest.setShowProgress(true);
        httpRequest.send(new Integer[]{0});
        logTimestamp("/rest/checkCaptchaBloke");
    }

    /**
     * Runs on every resume while a connection exists. Progress and error display are off, so a
     * failure only shows up through screenInfoCallback.
     */
    public void loadScreenInfos() {
        HttpRequest httpRequest = new HttpRequest(hostActivity, screenInfoCallback);
        httpRequest.setParams(RequestParams.forScreenInfos());
        httpRequest.setPath("/rest/getScreenInfos");

        httpRequest.setShowProgress(false);
        httpRequest.setShowError(false);
        // Sends request code 4, where every other request here sends 0. The value is passed to
        // HttpRequest.send as is.
        httpRequest.send(new Integer[]{4});
    }

    /**
     * Fourth step of the chain, run after securePasswordCallback reports success. It clears the
     * application's loaded flag before fetching the subscriber lines.
     */
    public void loadSubscriptionDetails() {
        AveaOIMApplication.setSubscriptionDetailsLoaded(false);
        HttpRequest httpRequest = new HttpRequest(hostActivity, subscriptionDetailCallback);

        httpRequest.setParams(RequestParams.forSubscriptionDetails());
        httpRequest.setPath("/rest/aboneDetay");
        logTimestamp("/rest/aboneDetay");

        httpRequest.setShowProgress(true);
        httpRequest.send(new Integer[]{0});
        logRequestPath("/rest/aboneDetay");
    }

    public void logRequestPath(String requestPath) {
    }

    /**
     * Decides, from the block check response, whether to log in now, ask for a captcha, send the
     * user to password reset or the phone application flow, or show the server's message.
     */
    public ResponseCallback captchaBlockCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {
            try {
                // Re-enables the button first, so every branch below leaves it usable, including
                // the one that immediately calls login.
                loginButton.setEnabled(true);
                if (!TextUtils.isEmpty(result)) {
                    JsonParser parser = new JsonParser();
                    LoginResponse response = null;
                    // A parse failure is only logged; response stays null and the technical error
                    // branch below reports it.
                    try {
                        response = parser.fromJson(result, LoginResponse.class);
                    } catch (Exception e) {
                        Log.e("OHMHomeViewControllerNe", "Error parsing login response", e);
                    }

                    if (response != null) {
                        if (response.success) {
                            // The reset flag takes priority over blocked and captcha. With a
                            // description the user sees it first and rememberMeHandler opens the
                            // reset screen; without one the screen opens directly.
                            if (response.status.passwordResetRequired) {
                                loginButton.setEnabled(true);
                                if (!TextUtils.isEmpty(response.description)) {
                                    DialogUtils.showMessage(response.description, hostActivity, DialogUtils.TYPE_STANDARD, rememberMeHandler);
                                } else {

                                    openRememberMeActivity();
                                }
                            } else if (response.status.blocked) {
                                DialogUtils.showMessage(response.description, hostActivity, DialogUtils.TYPE_STANDARD, null);
                                loginButton.setEnabled(true);
                            } else if (response.status.captchaRequired && !captchaShown) {
                                // Only when the captcha isn't already shown. The dialog's handler
                                // is loginRetryHandler, which reveals the captcha without sending
                                // the login, so the user must fill it and press login again.
                                DialogUtils.showMessage(response.description, hostActivity, DialogUtils.TYPE_STANDARD, loginRetryHandler);
                            } else {

                                // Every other success case, including a captcha request while the
                                // captcha is already visible, goes straight to login, which then
                                // includes the captcha text.
                                login();

                            }
                        } else {

                            // Failure code "8" leads, through captchaRetryHandler, to the phone
                            // application screen with the current credentials.
                            if (response.code.equals("8")) {
                                DialogUtils.showWarning(response.description, hostActivity, DialogUtils.TYPE_STANDARD, captchaRetryHandler);
                                loginButton.setEnabled(true);
                            } else if (response.code.equals("10")) {
                                // Failure code "10" uses the sign-up dialog type, and
                                // newMembershipHandler opens the new membership screen when no
                                // click action is reported.
                                DialogUtils.showMessage(response.description, hostActivity, DialogUtils.TYPE_SIGN_UP, newMembershipHandler);
                                loginButton.setEnabled(true);

                            } else {

                                DialogUtils.showWarning(response.description, hostActivity, DialogUtils.TYPE_STANDARD, null);
                                loginButton.setEnabled(true);
                            }
                        }
                    } else {
                        // Reached when the body couldn't be parsed. The outer catch also covers
                        // exceptions such as a null status or code, with the same message.
                        DialogUtils.showMessage(getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);
                        loginButton.setEnabled(true);
                    }

                } else {

                    DialogUtils.showMessage(getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);
                    loginButton.setEnabled(true);
                }
            } catch (Exception e) {

                DialogUtils.showMessage(getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);
                loginButton.setEnabled(true);
            }
        }
    };

    /**
     * Fires after the captcha-required dialog. It shows the captcha and unlocks the button without
     * retrying the login.
     */
    public Handler loginRetryHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            showCaptcha();
            loginButton.setEnabled(true);
        }
    };

    /**
     * Fires after the code "8" warning and opens the phone application screen.
     */
    public Handler captchaRetryHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            openPhoneApplication();
            loginButton.setEnabled(true);
        }
    };

    /**
     * Fires after the password reset message and opens the reset screen with the typed
     * credentials.
     */
    public Handler rememberMeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openRememberMeActivity();
        }
    };

    /**
     * Parses the login answer as plain text: a substring check for success, then colon-separated
     * fields for failures.
     */
    public ResponseCallback loginCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {

            // A null or empty body is a technical error. Returning here also keeps split below
            // from running on null.
            if (result == null || result.equalsIgnoreCase("")) {
                DialogUtils.showMessage(getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);
                loginButton.setEnabled(true);
                return;
            }

            // Any body containing "success" anywhere counts as a successful login, so this check
            // must come before the failure patterns below.
            if (result.contains("success")) {
                // Saves the credentials when the box is checked and overwrites them with empty
                // strings otherwise, so a later launch doesn't restore an older pair.
                if (rememberPasswordCheckBox.isChecked()) {
                    // save password
                    credentialStore.savePassword(getPassword());
                    credentialStore.saveUserName(userNameField.getText());
                } else {
                    credentialStore.savePassword("");
                    credentialStore.saveUserName("");
                }
                // Login alone doesn't finish the chain; the secure password check decides what
                // follows.
                checkSecurePassword();
                return;
            }

            if (result.contains("false_remember") || result.contains("bilgiler hatalıdır")) {
                // These markers assume at least three colon-separated fields and show the third
                // one. A body with fewer than three fields throws ArrayIndexOutOfBoundsException
                // here.
                String description = result.split(":")[2];
                DialogUtils.showMessage(description, hostActivity, DialogUtils.TYPE_STANDARD, forgotPasswordHandler);
                return;
            }
            if (result.contains("false_bloke")) {
                String description = result.split(":")[2];
                DialogUtils.showMessage(description, hostActivity, DialogUtils.TYPE_STANDARD, newMembershipHandler);
                return;
            }
            // Generic failure format "count:x:message". For "2:x:Wrong" the count 2 triggers the
            // captcha and "Wrong" is shown. Fewer than three fields gives an empty plain dialog.
            String[] split = result.split(":");
            if (split == null || split.length < 3) {
                DialogUtils.showMessage("", hostActivity, DialogUtils.TYPE_PLAIN, null);
                loginButton.setEnabled(true);
                return;
            }

            // Stays 0 when the first field isn't an integer, so a non-numeric count never shows
            // the captcha.
            int failCount = 0;
            try {
                failCount = Integer.parseInt(split[0]);
            } catch (Exception e) {
            }

            if (failCount >= 1) {

                showCaptcha();

                // Marks the form invalid until a watched field changes and validateForm runs
                // again, so the user has to fill the newly shown captcha first.
                formValid = false;
            }
            DialogUtils.showMessage(split[2], hostActivity, DialogUtils.TYPE_STANDARD, null);
            loginButton.setEnabled(true);
        }
    };
    /**
     * Last network step. Success finishes the login through navigateAfterLogin; failure shows the
     * server's description and restarts from StartActivity.
     */
    public ResponseCallback topTanCheckCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {
            // A null or empty body does nothing here: no dialog and no navigation.
            if (result != null && !result.equalsIgnoreCase("")) {
                try {
                    JSONObject jobj = null;
                    jobj = new JSONObject(result);
                    boolean success = jobj.getBoolean("success");
                    if (success) {
                        navigateAfterLogin();
                    } else {

                        // Uses dialog type 0 directly instead of a DialogUtils constant.
                        // startActivityHandler then replaces this screen with StartActivity.
                        DialogUtils.showMessage(
                                jobj.getString("description"),
                                hostActivity,
                                0,
                                startActivityHandler);
                    }

                } catch (Exception e) {
                    DialogUtils.showMessage(getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);

                }
            }
        }
    };

    /**
     * Handles the secure password check: success continues to the subscription details, codes
     * "0713" and "713" offer an application, and any other failure opens the password entry
     * screen.
     */
    public ResponseCallback securePasswordCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {

            if (!TextUtils.isEmpty(result)) {
                JsonParser parser = new JsonParser();

                System.out.println("GuvenliParola Gelen Cevap : " + result);

                // Parse exceptions are not caught here. A null result goes to the technical error
                // branch.
                LoginResponse response = parser.fromJson(result, LoginResponse.class);
                if (response == null) {
                    DialogUtils.showMessage(hostActivity.getResources().getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);
                    loginButton.setEnabled(true);
                } else if (response.success) {

                    loadSubscriptionDetails();

                } else if (response.code.equals("0713") || response.code.equals("713")) {
                    // The dialog handler reads "click_action" from the message data and opens the
                    // guest screen with m_basvuru only when it equals the hemen_basvur string, so
                    // dismissing the dialog does nothing.
                    DialogUtils.showMessage(response.description, hostActivity, DialogUtils.TYPE_APPLY, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg != null) {
                                Bundle data = msg.getData();
                                if (data != null) {
                                    String click_action = data.getString("click_action", null);
                                    if (!TextUtils.isEmpty(click_action)) {
                                        if (click_action.equals(getString(R.string.hemen_basvur))) {
                                            Intent i = new Intent(OHMHomeViewControllerNew.this, MisafirActivty.class);
                                            i.putExtra("m_basvuru", true);
                                            startActivity(i);
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Every other failure code forwards the typed user name and password to
                    // OHMSifreGirisiViewController and unlocks the button for when the user
                    // returns.
                    Intent intent = new Intent(OHMHomeViewControllerNew.this,
                            OHMSifreGirisiViewController.class);
                    intent.putExtra("user_name", userNameField.getText());
                    intent.putExtra("user_pass", getPassword());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    loginButton.setEnabled(true);
                }

            } else {

                DialogUtils.showMessage(hostActivity.getResources().getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);
                loginButton.setEnabled(true);
            }
        }
    };

    /**
     * Parses the subscriber lines, stores them application-wide, then branches: a password change
     * screen, a restricted notice, or the device token save that continues the chain.
     */
    public ResponseCallback subscriptionDetailCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {
            // Defaults to true because the expected body is a JSON array. new JSONObject fails on
            // it, the catch keeps true, and the array is parsed below. Only a JSON object with
            // success false stops here.
            boolean checkSuccess = true;
            logRequestPath("/rest/aboneDetay");
            try {
                JSONObject resultJSON = new JSONObject(result);
                checkSuccess = resultJSON.getBoolean("success");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // result == "" compares references, so an empty string reaches this check only through
            // the catch above. An empty body there leaves checkSuccess true and later fails array
            // parsing.
            if (result == null || result == "" || !checkSuccess) {

                DialogUtils.showMessage(hostActivity.getResources().getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);
                loginButton.setEnabled(true);
                return;

            }
            logTimestamp("/rest/aboneDetayCEVAP GELDI");

            JsonParser parser = new JsonParser();
            try {
                // An empty array makes subscriptions[0] throw ArrayIndexOutOfBoundsException,
                // which the catch reports as a technical error.
                subscriptions = parser.fromJson(result, PhoneLine[].class);
                AveaOIMApplication.setSingleSubscription(false);
                AveaOIMApplication.setSubscriptions(subscriptions);
                selectedSubscription = subscriptions[0];
                // The single-subscription flag was set false just above and becomes true only when
                // exactly one line came back.
                if (subscriptions.length == 1) {
                    AveaOIMApplication.setSingleSubscription(true);
                }
                AveaOIMApplication.setSelectedSubscription(subscriptions[0]);
                // The same body is parsed a second time as UserDetail[] for the session.
                AveaOIMApplication.getSession().setUserDetails(parser.fromJson(result, com.tt.ohm.models.UserDetail[].class));
            } catch (Exception e) {
                e.getMessage();
                DialogUtils.showMessage(hostActivity.getResources().getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);

                return;
            }

            // Password status 5 takes priority over the change date check and opens the newer
            // change screen.
            if (subscriptions[0].getPasswordStatus() == 5) {
                openChangePasswordNew();
            } else {
                // Opens the change screen when the date string is present and doesn't contain
                // "1970". A missing date, or one containing "1970", continues to the restriction
                // check.
                if (subscriptions[0].getPasswordChangeDate() != null
                        && !subscriptions[0].getPasswordChangeDate().contains("1970")) {
                    openChangePassword();
                } else {
                    // A restricted first line stops the chain. The notice is shown, the user name
                    // and phone password are cleared and remembering is unchecked; the button
                    // stays disabled.
                    if (SubscriptionHelper.isRestricted(selectedSubscription)) {
                        SubscriptionHelper.showRestrictedNotice(OHMHomeViewControllerNew.this);
                        userNameField.setText("");
                        phonePasswordField.getEditText().getText()
                                .clear();
                        rememberPasswordCheckBox.setChecked(false);

                    } else {
                        // The selected line was set from subscriptions[0] just above. The else
                        // branch falls back to the first stored line and does nothing if that
                        // array is empty.
                        if (AveaOIMApplication.hasSelectedSubscription()) {
                            saveCurrentDeviceToken(AveaOIMApplication.getSelectedSubscription().getSubscriptionId() + "",
                                    AveaOIMApplication.getSelectedSubscription().getUserId());

                            // Set after saveCurrentDeviceToken is called. The token response
                            // arrives through a callback, and checkTopTanLine reads the number
                            // only then.
                            pendingNumber = AveaOIMApplication.getSelectedSubscription().getNumber();
                        } else {
                            PhoneLine[] userSubs = AveaOIMApplication.getSubscriptions();
                            if (userSubs.length > 0) {
                                PhoneLine l = userSubs[0];
                                saveCurrentDeviceToken(l.getSubscriptionId() + "", l.getUserId());
                                pendingNumber = l.getNumber();
                            }
                        }

                    }
                }

            }
        }
    };

    /**
     * Ignores the response body, so the wholesale line check runs whatever the token save
     * returned.
     */
    public ResponseCallback deviceTokenCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {
            checkTopTanLine();
        }
    };

    /**
     * Opens StartActivity and finishes hostActivity, leaving the login screen after a failed line
     * check.
     */
    public Handler startActivityHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent i = new Intent(OHMHomeViewControllerNew.this, StartActivity.class);
            startActivity(i);
            overridePendingTransition(0, 0);
            hostActivity.finish();
        }
    };
    /**
     * Opens the credential reminder screen after the "false_remember" style failures in
     * loginCallback.
     */
    public Handler forgotPasswordHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(OHMHomeViewControllerNew.this,
                    OHMKulKoduParolaHatirlatViewController.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    };

    /**
     * After a block or sign-up dialog it clears the phone password. Only when the dialog reports
     * no click action does it open the new membership screen, prefilled with the trimmed user
     * name.
     */
    public Handler newMembershipHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            String clickAction = null;
            // Exceptions reading the message data are swallowed, leaving clickAction null, which
            // leads to the sign-up screen.
            try {
                clickAction = msg.getData().getString("click_action");
            } catch (Exception e) {
            }

            phonePasswordField.getEditText().getText()
                    .clear();

            if (TextUtils.isEmpty(clickAction)) {
                Intent i = new Intent(OHMHomeViewControllerNew.this,
                        OHMYeniUyelikViewController.class);

                String text = userNameField.getText().trim();
                // Classifies a digits-only name by length: 11 digits sends input_type "tc", 10
                // digits such as "1234567890" sends "tel", and any other length sends no type. The
                // raw value is always passed.
                if (TextUtils.isDigitsOnly(text)) {
                    if (text.length() == 11) {
                        i.putExtra("input_type", "tc");
                    } else if (text.length() == 10) {
                        i.putExtra("input_type", "tel");
                    }
                }
                i.putExtra("value", text);

                startActivity(i);
                overridePendingTransition(0, 0);
            }
        }

    };

    /**
     * Opened for a set password change date. It unlocks the button so the screen works when the
     * user comes back.
     */
    public final void openChangePassword() {
        Intent intent = new Intent(OHMHomeViewControllerNew.this,
                ParolaDegistirActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        loginButton.setEnabled(true);
    }

    public final void openChangePasswordNew() {
        Intent intent = new Intent(OHMHomeViewControllerNew.this,
                ParolaDegistirNewActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        loginButton.setEnabled(true);
    }

    /**
     * Forwards the typed user name and password to the reminder screen, unlike the forgot-password
     * button, which opens it empty.
     */
    public final void openRememberMeActivity() {
        Intent intent = new Intent(OHMHomeViewControllerNew.this,
                OHMKulKoduParolaHatirlatViewController.class);
        intent.putExtra("user_name", userNameField.getText());
        intent.putExtra("user_pass", getPassword());
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public final void openPictureSelect() {
        Intent intent = new Intent(OHMHomeViewControllerNew.this, PictureSelectActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Reached through captchaRetryHandler after failure code "8", carrying the current
     * credentials.
     */
    public final void openPhoneApplication() {
        Intent intent = new Intent(OHMHomeViewControllerNew.this, TelefonBasvuruActivity.class);
        intent.putExtra("user_name", userNameField.getText());
        intent.putExtra("user_pass", getPassword());
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Called from onCreate after setContentView, which setupGuestButtons needs in order to find
     * the guest buttons.
     */
    public final void initializeApp() {
        // Clears the logged-in and session flags so that opening the login screen always starts
        // signed out.
        AveaOIMApplication.setLoggedIn(false);
        AveaOIMApplication.setSessionActive(false);
        // CookieSyncManager.getInstance throws until createInstance has been called, so this
        // prepares cookie syncing for later use.
        CookieSyncManager.createInstance(this);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            AveaOIMApplication.setVersionName(version);
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "1.0" if the package can't be looked up.
            AveaOIMApplication.setVersionName("1.0");
        }

        try {
            // Any failure of the package query counts as no PDF viewer.
            AveaOIMApplication.pdfViewerAvailable = isPdfViewerAvailable();
        } catch (Exception e) {
            AveaOIMApplication.pdfViewerAvailable = false;
        }
        setupGuestButtons();
    }

    /**
     * Sends the token without a progress indicator or error display. deviceTokenCallback continues
     * the chain from its response.
     */
    public void saveDeviceToken(String token) {
        HttpRequest httpRequest;
        httpRequest = new HttpRequest(hostActivity, deviceTokenCallback);
        httpRequest.setParams(RequestParams.forDeviceToken(token));
        httpRequest.setPath("/rest/saveDeviceTokenForUser");

        logTimestamp("/rest/saveDeviceTokenForUser");

        httpRequest.setShowProgress(false);
        httpRequest.setShowError(false);
        httpRequest.send(new Integer[]{0});

    }

    /**
     * Sends pendingNumber, which subscriptionDetailCallback must have set earlier;
     * topTanCheckCallback receives the answer.
     */
    public void checkTopTanLine() {
        HttpRequest httpRequest;
        httpRequest = new HttpRequest(hostActivity, topTanCheckCallback);
        httpRequest.setParams(RequestParams.forWholesaleLineCheck(pendingNumber));
        httpRequest.setPath("/rest/checkToptanHatKiralama");

        logTimestamp("/rest/checkToptanHatKiralama");

        httpRequest.setShowProgress(false);
        httpRequest.send(new Integer[]{0});
    }

    /**
     * Final step after a successful line check. It needs selectedSubscription from
     * subscriptionDetailCallback; without it only an error is shown.
     */
    public void navigateAfterLogin() {
        logTimestamp("    ARTIK BITTI");

        if (selectedSubscription != null) {

            Intent i;
            // An active campaign takes priority over the remember-me choice.
            if (AveaOIMApplication.getCampaignState().isActive()) {
                hideKeyboard();
                i = new Intent(OHMHomeViewControllerNew.this, KampanyaActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task, so back navigation from the next
                // screen can't return to login. hostActivity is finished as well.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
                overridePendingTransition(0, 0);
                hostActivity.finish();
            } else {
                hideKeyboard();
                // Image login is turned off before choosing the next screen, so checkImageLogin
                // skips its server check on the next resume until something turns it back on.
                SessionManager.getInstance(OHMHomeViewControllerNew.this)
                        .setImageLoginEnabled(false);
                // Remember-me leads to the picture selection screen, with EXTRA_FROM_LOGIN set so
                // it can tell it was opened from here.
                if (rememberMeCheckBox.isChecked()) {
                    i = new Intent(OHMHomeViewControllerNew.this,
                            PictureSelectActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.putExtra(AppConstants.EXTRA_FROM_LOGIN, true);
                    startActivity(i);
                    hostActivity.finish();
                } else {
                    i = new Intent(OHMHomeViewControllerNew.this,
                            MenuPageActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addCategory(Intent.CATEGORY_HOME);
                    startActivity(i);
                    hostActivity.finish();
                }
            }
        } else {
            DialogUtils.showMessage(getString(R.string.teknik_ariza), hostActivity, DialogUtils.TYPE_STANDARD, null);
            return;
        }
    }

    /**
     * Prints the message with the current time to standard output. A new SimpleDateFormat is made
     * on each call, so no formatter instance is shared.
     */
    public final void logTimestamp(String msg) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();

        System.out.println(msg + " >>>>>>>  " + dateFormat.format(date));
    }

    /**
     * Every request and stored credential uses this trimmed phone password, not passwordField.
     */
    public String getPassword() {
        return phonePasswordField.getText().trim();
    }

    /**
     * Adds a global layout listener that recomputes the hidden height on every layout pass.
     * Nothing else in this class reads keyboardHeight.
     */
    public void setupKeyboardListener() {
        loginPageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                loginPageLayout.getWindowVisibleDisplayFrame(r);
                // Root height minus visible frame height. A 1920 px root with a frame from 0 to
                // 1000 gives 920; with no keyboard and no system bars the difference is 0.
                int heightDiff = loginPageLayout.getRootView().getHeight() - (r.bottom - r.top);

                // Writes only when the value changed, so repeated layouts with the same keyboard
                // leave it untouched.
                if (keyboardHeight == heightDiff) {
                    return;
                } else {
                    keyboardHeight = heightDiff;
                }

            }
        });
    }

    /**
     * Lets the hardware or IME Enter key submit the form from the password and captcha fields.
     */
    public final View.OnKeyListener createEnterKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on ACTION_DOWN, so one Enter press submits once. The API check matches
                // View.callOnClick, which is available from API 15.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    loginButton.callOnClick();
                    return true;
                }
                // Other keys and the key-up event return false so the field handles them normally.
                return false;
            }
        };
    }

    /**
     * True when at least one activity can handle a view intent for the application/pdf MIME type.
     * The result is stored application-wide by initializeApp.
     */
    public boolean isPdfViewerAvailable() {
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        return packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public final void verifySession() {

        checkOhmHomeSession();
    }

    /**
     * Returns at once when no screen infos are loaded, otherwise stops at the first entry named
     * "OHMHomeViewController" with a non-null value.
     */
    public final void checkOhmHomeSession() {

        ScreenInfo[] screenInfos = AveaOIMApplication.getScreenInfos();
        if (screenInfos == null) {
            return;
        }
        for (ScreenInfo info : screenInfos) {
            if (info.getScreenName().equals("OHMHomeViewController") && info.getValue() != null) {
                return;
            }
        }
    }

    /**
     * Asks the server about picture login only when SessionManager has it enabled, using the
     * stored user name and the device's ANDROID_ID. Otherwise it falls back to
     * showPictureSelectOrLayout.
     */
    public final void checkImageLogin() {
        String phoneNo = credentialStore.getUserName();
        if (SessionManager.getInstance(
                OHMHomeViewControllerNew.this)
                .isImageLoginEnabled()) {
            // ANDROID_ID is the per-device secure setting, so the server check is tied to this
            // device.
            String android_id = Settings.Secure.getString(hostActivity
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            HttpRequest httpRequest = new HttpRequest(hostActivity,
                    imageLoginCallback);
            httpRequest.setParams(RequestParams.forImageLogin(phoneNo, android_id));
            httpRequest.setPath("/rest/checkResimliLogin");

            // Server errors are not displayed; imageLoginCallback shows its own technical error
            // for empty or malformed bodies.
            httpRequest.setShowError(false);
            httpRequest.send(new Integer[]{0});

        } else {
            showPictureSelectOrLayout();
        }
    }

    /**
     * Opens picture selection only when the user is registered and not expired. Every other answer
     * goes to the standard fallback, and malformed JSON ends the screen through finishHandler.
     */
    public ResponseCallback imageLoginCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject resultJSON = new JSONObject(result);
                    // getBoolean and getJSONObject throw JSONException when a key is missing, so a
                    // success body without returnData counts as malformed.
                    if (resultJSON.getBoolean("success")) {
                        JSONObject returnDataJson = resultJSON
                                .getJSONObject("returnData");
                        boolean isregistered = returnDataJson
                                .getBoolean("isregistered");
                        boolean isexpired = returnDataJson
                                .getBoolean("isexpired");
                        if (isregistered && !isexpired) {
                            openPictureSelect();
                        } else {
                            showPictureSelectOrLayout();
                        }
                    } else {
                        showPictureSelectOrLayout();
                    }
                } catch (JSONException e) {
                    // Unreadable JSON closes this screen after the message, rather than leaving
                    // the login form hidden.
                    DialogUtils.showMessage(hostActivity.getString(R.string.teknik_ariza), hostActivity,
                            DialogUtils.TYPE_STANDARD, finishHandler);
                }
            } else {
                DialogUtils.showMessage(hostActivity.getString(R.string.teknik_ariza), hostActivity,
                        DialogUtils.TYPE_STANDARD, finishHandler);
            }
        }
    };

    /**
     * Shares one click listener among the three guest buttons and dispatches on the view id. Each
     * path passes the same "Ev Telefonu" key type.
     */
    public final void setupGuestButtons() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = v.getId();
                if (id == R.id.bt_other_guest_operations) {
                    Intent intent = new Intent(OHMHomeViewControllerNew.this, GuestOperationActivity.class);
                    intent.putExtra("KEY_TYPE", "Ev Telefonu");
                    startActivity(intent);
                } else if (id == R.id.bt_yeni_urun_basvurusu) {
                    SignUpActivity.launch(OHMHomeViewControllerNew.this, "Ev Telefonu");
                } else if (id == R.id.bt_fatura_sorgula_ode) {
                    Intent intent1 = new Intent(OHMHomeViewControllerNew.this, GuestBillPaymentActivity.class);
                    intent1.putExtra("KEY_TYPE", "Ev Telefonu");
                    startActivity(intent1);
                }
            }
        };

        findViewById(R.id.bt_other_guest_operations).setOnClickListener(onClickListener);
        findViewById(R.id.bt_yeni_urun_basvurusu).setOnClickListener(onClickListener);
        findViewById(R.id.bt_fatura_sorgula_ode).setOnClickListener(onClickListener);
    }

    /**
     * Resets the application state, then inflates the layout before initializeApp, because
     * setupGuestButtons looks up views in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AveaOIMApplication.setAppState(new AppState());

        validationMessage = getString(R.string.eksik_veya_hatali);

        setContentView(R.layout.user_login_page_act);
        initializeApp();

    }

    @Override
    public void onResume() {

        super.onResume();
        // Tells the application that the login screen is in front before loading screen infos and
        // checking image login.
        AveaOIMApplication.onLoginScreenResumed();
        // Offline, the retry dialog loops through retryHandler. checkImageLogin below still runs
        // either way.
        if (NetworkUtils.isConnected(hostActivity)) {
            loadScreenInfos();
        } else {
            DialogUtils.showMessage(hostActivity.getString(R.string.internet_baglanti_hatasi), hostActivity,
                    DialogUtils.TYPE_STANDARD, retryHandler);
        }
        checkImageLogin();

    }

    /**
     * Binds the views, then wires the watchers and listeners, restores remembered values and
     * finally calls validateForm, so the button state matches the restored text.
     */
    @Override
    public void onStart() {
        super.onStart();

        final String userName = credentialStore.getUserName();
        // Must run before any listener is attached below, since it assigns the view fields they
        // use.
        bindViews();
        verifySession();
        setupKeyboardListener();

        passwordField.addTextChangedListener(createLoginTextWatcher());
        passwordField.setOnKeyListener(createEnterKeyListener());

        captchaInput.addTextWatcher(createLoginTextWatcher());
        captchaInput.setOnKeyListener(createEnterKeyListener());
        userNameField.addTextWatcher(createLoginTextWatcher());
        userNameField.setEditorActionListener(createEditorActionListener());
        showKeyboard(userNameField.getEditText());
        // A stored user name checks the remember box and is restored with the cursor placed at its
        // end.
        if (userName != null) {
            rememberUserNameCheckBox.setChecked(true);
            userNameField.setText(userName);
            userNameField.setSelection(userName.length());

        } else {
            rememberUserNameCheckBox.setChecked(false);
        }

        // The remember-password box is checked on every start, whatever it was before.
        rememberPasswordCheckBox.setChecked(true);

        // passwordField keeps its text only while remember-me is checked.
        if (!rememberMeCheckBox.isChecked()) {
            passwordField.setText("");
        }

        passwordField.setSelection(passwordField.getText().length());

        rememberUserNameCheckBox.setOnClickListener(createRememberClickListener());
        rememberPasswordCheckBox.setOnClickListener(createRememberClickListener());

        // A valid form starts the chain at checkCaptchaBlock and disables the button until a
        // callback re-enables it. An invalid form, for example through the Enter key, shows the
        // message chosen by validateForm.
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (formValid) {

                    checkCaptchaBlock();
                    loginButton.setEnabled(false);

                } else {

                    DialogUtils.showMessage(validationMessage, hostActivity, DialogUtils.TYPE_STANDARD, null);
                }

            }
        });

        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OHMHomeViewControllerNew.this,
                        OHMKulKoduParolaHatirlatViewController.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

            }
        });
        validateForm();
    }

    /**
     * Called for touches that no view consumed, so tapping empty space hides the soft keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideKeyboard();
        return super.onTouchEvent(event);
    }

    /**
     * The IME Done action on the user name field presses the login button.
     */
    public TextView.OnEditorActionListener createEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickLoginButton();
                }
                // Returns false so the IME's own handling of the action still runs.
                return false;
            }
        };
    }

    /**
     * Looks up and styles every view this screen uses. It must finish before onStart attaches
     * listeners, and it wires the focus-dependent resizing between the GSM and password fields.
     */
    public final void bindViews() {
        loginButton = (Button) findViewById(R.id.buttonGiris);

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/CentraleSansMedium.ttf");
        loginButton.setTypeface(type);

        loginPageLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loginPage);

        ImageView captchaView = (ImageView) findViewById(R.id.imageViewCaptcha);

        rememberUserNameCheckBox = (CheckBox) findViewById(R.id.check_box_uye_name_giris);

        rememberPasswordCheckBox = (CheckBox) findViewById(R.id.check_box_uye_sifre_giris);

        forgotPasswordButton = (Button) findViewById(R.id.button_parolami_unuttum_main);
        forgotPasswordButton.setTypeface(FontProvider.getTypeface(1));

        signUpButton = (Button) findViewById(R.id.button_uye_ol);
        signUpButton.setTypeface(FontProvider.getTypeface(1));

        userNameField = (EditTextWithDeleteButton) findViewById(R.id.text_view_uye_name_giris);
        userNameField.setTypeface(FontProvider.getTypeface(1));

        passwordField = (EditText) findViewById(R.id.text_view_uye_sifre_giris_main);
        passwordField.setTypeface(FontProvider.getTypeface(1));

        captchaInput = (EditTextWithDeleteButton) findViewById(R.id.text_view_uye_captcha_giris);

        TextView kk1 = (TextView) findViewById(R.id.kullanici_kod_text);
        TextView pw1 = (TextView) findViewById(R.id.kullanici_password_text);
        kk1.setTypeface(FontProvider.getTypeface(0));
        pw1.setTypeface(FontProvider.getTypeface(0));

        rememberMeCheckBox = (CheckBox) findViewById(R.id.cb_benihatirla);
        gsmField = (EditText) findViewById(R.id.text_view_uye_gsm_giris_main);
        gsmField.addTextChangedListener(createTextWatcher());
        gsmField.setTypeface(FontProvider.getTypeface(0));

        // Touching the GSM field gives it 0.75 of the row and passwordField 0.25, clears the
        // password and sets short hints, switching the row to GSM entry.
        gsmField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gsmField.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.75));
                passwordField.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.25));
                passwordField.setText("");
                passwordField.setHint("P");
                gsmField.setHint("GSM");
                // Returns false so the EditText still receives the touch and takes focus.
                return false;
            }
        });

        passwordField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                passwordField.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.75));
                gsmField.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.25));
                gsmField.setText("");
                gsmField.setHint("G");
                passwordField.setHint("PAROLA");
                // The mirror case gives the password field the wide share, clears the GSM field
                // and shows the remember-me box.
                rememberMeCheckBox.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Its watcher from createTextWatcher calls validateForm, so typing the phone password
        // updates the button state.
        phonePasswordField = (EditTextWithDeleteButton) findViewById(R.id.et_telParola);
        phonePasswordField.addTextWatcher(createTextWatcher());
        // The password variation masks the characters.
        phonePasswordField.getEditText().setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        phonePasswordField.setTypeface(FontProvider.getTypeface(1));
        signUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(OHMHomeViewControllerNew.this, OHMYeniUyelikViewController.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Saves or clears the credentials whenever either remember box is clicked, based only on the
     * password box.
     */
    public final View.OnClickListener createRememberClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (rememberPasswordCheckBox.isChecked()) {
                    // save password

                    credentialStore.savePassword(getPassword());
                    credentialStore.saveUserName(userNameField.getText());
                } else {
                    // Unchecking writes null, while the unchecked branch of loginCallback writes
                    // empty strings.
                    credentialStore.savePassword((String) null);
                    credentialStore.saveUserName(null);
                }
            }
        };
    }

    /**
     * Skips silently when nothing has focus, and swallows any exception from the input method
     * service.
     */
    @Override
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            // check if no view has focus:
            View v = getCurrentFocus();
            if (v == null)
                return;

            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Revalidates after every edit, which keeps formValid and the button state current.
     */
    public final TextWatcher createLoginTextWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateForm();
            }
        };
    }

    /**
     * Uses callOnClick so the click listener runs even while the button is disabled.
     */
    public void clickLoginButton() {
        loginButton.callOnClick();
    }

    /**
     * Same behavior as createLoginTextWatcher; attached in bindViews to the GSM and phone password
     * fields.
     */
    public TextWatcher createTextWatcher() {
        return new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {

                validateForm();
            }
        };
    }

    /**
     * Sends the application-wide device token through saveDeviceToken, which continues the chain
     * when its response arrives.
     */
    public void saveCurrentDeviceToken(String subscriptionId, String userId) {
        saveDeviceToken(AveaOIMApplication.getDeviceToken());

    }
}
