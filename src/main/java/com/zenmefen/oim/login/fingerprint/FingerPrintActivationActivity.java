/*
 * Runs the screen that asks whether to turn on fingerprint login, opened either from login
 * (incomingScreen 0) or from settings (2). Pressing "Yes" checks enrollment, then runs Samsung
 * Pass identification or, if that call throws, a FingerprintDialog. A successful scan generates a
 * random password and posts it to the activation endpoint. ActivationCallback writes flags,
 * password and user id to appPrefs only when the server answers errorCode "9999" with result
 * "true". "Later" and "No" record activation state 1 or 2, and every exit path branches on
 * incomingScreen: settings flows finish the activity, login flows continue through
 * navigateAfterLogin.
 */
package com.zenmefen.oim.login.fingerprint;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.zenmefen.oim.models.User;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.norroto.common.fingerprint.FingerprintDialog;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.SecureRandom;

import unnamed.AppPrefs;
import unnamed.DialogHelper;
import unnamed.FingerprintSupport;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.ResponseCallback;

public class FingerPrintActivationActivity extends FingerPrintActivity {

    /**
     * Gelen ekran: 0 giris, 2 ayarlar.
     */
    public int incomingScreen;

    public TextView detailsText;

    /**
     * @description Butonlarin click eventlerini yakalar.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // Only the four views wired in onCreate use this listener; any other id falls through
            // to default and does nothing.
            int id = view.getId();

            switch (id) {
                case R.id.btn_yes:
                    handleYes(FingerPrintActivationActivity.this);
                    break;
                case R.id.btn_no:
                    handleNo(FingerPrintActivationActivity.this);
                    break;
                case R.id.btn_later:
                    handleLater(FingerPrintActivationActivity.this);
                    break;
                case R.id.detayli_bilgi:
                    handleDetails(FingerPrintActivationActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @description Ekrani kapatir.
     */
    public Handler finishHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Serves as the cancel action of the not-found dialog when the screen was opened from
            // settings, so cancelling just closes it.
            finish();
        }
    };

    /**
     * @description Ayarlar ekranini acar.
     */
    public Handler settingsHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Given to the not-found dialog together with its settings button; when the user
            // returns, onRestart in the base class reruns detection so a newly enrolled finger
            // updates hasRegisteredFinger.
            FingerprintSupport.openFingerprintSettings(FingerPrintActivationActivity.this);
        }
    };

    /**
     * @description Samsung Pass SDK uzerinde olusan identity eventlerinin cevaplarini yakalar.
     */
    public SpassFingerprint.IdentifyListener identifyListener = new SpassFingerprint.IdentifyListener() {

        @Override
        public void onStarted() {

        }

        @Override
        public void onReady() {

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onFinished(int status) {

            // Status 0 is taken as a successful match; any other status shows the failure dialog
            // and sends nothing.
            if (status == 0) { // Success

                // The password is generated on the device and is persisted only after
                // ActivationCallback sees a successful response.
                String passwd = generateFingerprintPassword();

                sendActivationRequest(passwd);

            } else {

                handleFailure(FingerPrintActivationActivity.this);
            }
        }
    };


    public Handler closeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Used as the dialog action for settings-origin success and failure, so dismissing the
            // dialog closes this screen.
            handleFinish(FingerPrintActivationActivity.this);
        }
    };

    /**
     * These static helpers only forward to the matching instance method, giving the anonymous
     * listeners and callbacks one entry point per action.
     */
    public static void handleYes(FingerPrintActivationActivity activity) {

        activity.startActivation();
    }

    public static void handleNo(FingerPrintActivationActivity activity) {

        activity.declineActivation();
    }

    public static void handleSuccess(FingerPrintActivationActivity activity) {

        activity.showLoginSuccessDialog();
    }

    public static void handleFinish(FingerPrintActivationActivity activity) {

        activity.closeScreen();
    }

    public static void handleLater(FingerPrintActivationActivity activity) {

        activity.postponeActivation();
    }

    public static void handleDetails(FingerPrintActivationActivity activity) {

        activity.openDetails();
    }

    public static void handleFailure(FingerPrintActivationActivity activity) {

        activity.showLoginFailedDialog();
    }

    /**
     * All five of these getters return the same appPrefs instance; the separate names only label
     * the individual writes in ActivationCallback.
     */
    public static AppPrefs getLoginStatePrefs(FingerPrintActivationActivity activity) {
        return activity.appPrefs;
    }

    private static String generateFingerprintPassword() {

        SecureRandom random = new SecureRandom();
        // BigInteger(128, random) is uniform in 0 to 2^128 − 1 and toString gives plain decimal,
        // so the password has at most 39 digits and no leading zeros (a value of 255 becomes
        // "255").
        return new BigInteger(128, random).toString();
    }

    public static AppPrefs getRememberPrefs(FingerPrintActivationActivity activity) {
        return activity.appPrefs;
    }

    public static AppPrefs getModePrefs(FingerPrintActivationActivity activity) {
        return activity.appPrefs;
    }

    public static AppPrefs getCredentialPrefs(FingerPrintActivationActivity activity) {
        return activity.appPrefs;
    }

    public static AppPrefs getUserIdPrefs(FingerPrintActivationActivity activity) {
        return activity.appPrefs;
    }

    public final void startFingerprintIdentify() {

        try {

            // If the Samsung SDK failed during detection, spassFingerprint is still null and this
            // call throws a NullPointerException; that, like any SDK exception, is caught and the
            // generic FingerprintDialog is shown instead.
            spassFingerprint.startIdentifyWithDialog(this, identifyListener, false);

        } catch (Exception e) {

            FingerprintDialog dialog = new FingerprintDialog();

            // Non-cancelable blocks dismissal by back press or outside touch, leaving the callback
            // as the way out.
            dialog.setCancelable(false);

            dialog.setCallback(new FingerprintDialog.FingerprintCallback() {

                @Override
                public void onFailure() {

                    handleFailure(FingerPrintActivationActivity.this);
                }

                @Override
                public void onSuccess() {

                    String passwd = generateFingerprintPassword();

                    sendActivationRequest(passwd);
                }
            });

            dialog.show(getSupportFragmentManager(), "FingerprintDialog");
        }
    }

    public final String getScreenName() {

        String screenName = null;

        // Maps the origin code to the screen name sent with the activation request; any value
        // other than 0 or 2 returns null.
        switch (incomingScreen) {
            case 0:
                screenName = "login";
                break;
            case 2:
                screenName = "settings";
                break;
        }
        return screenName;
    }

    public final void closeScreen() {

        finish();
    }

    public final void postponeActivation() {

        // State 1 is written for "later", distinct from state 2 written by declineActivation.
        appPrefs.setActivationState(1);

        // From settings the screen just closes; from login the user continues into the app.
        if (incomingScreen == 2) {

            finish();

        } else {

            navigateAfterLogin();
        }
    }

    public final void declineActivation() {

        appPrefs.setActivationState(2);

        if (incomingScreen == 2) {

            finish();

        } else {

            navigateAfterLogin();
        }
    }

    public final void openDetails() {

        // Falls back to an empty URL when the detail URL resource cannot be read.
        WebViewActivity.start(this, getString(R.string.FINGERPRINT_name), ResourceUtils.getStringOrDefault(this, R.string.FINGERPRINT_detail_url, ""));
    }

    public void setupActionBar() {

        // Settings origin gets a back-navigation bar wired to backClickListener; login origin gets
        // a title-only bar, in line with onBackPressed, which exits only for settings.
        if (incomingScreen == 2) {

            setActionBarLayout(R.layout.actionbar_navback_finger);

            actionBar.getCustomView().findViewById(R.id.layout_back).setOnClickListener(backClickListener);

        } else {

            String title = ResourceUtils.getStringOrDefault(this, R.string.FINGERPRINT_activation_title, "3062");

            setActionBarLayout(R.layout.actionbar_title);

            TextView header = (TextView) actionBar.getCustomView().findViewById(R.id.tv_actionbar_title);

            header.setText(title);
        }
    }

    public final void showNotFoundDialog() {

        String message = ResourceUtils.getStringOrDefault(this, R.string.FINGERPRINT_notfound, "3073");

        // Cancelling from settings closes the screen; from login it skips activation and moves
        // into the app.
        Handler confirmHandler = incomingScreen == 2 ? finishHandler : navigateHandler;

        DialogHelper.showConfirmDialog(this, null, message, true, getString(R.string.settings), getString(R.string.AlertDialog_IptalButton), settingsHandler, confirmHandler);
    }

    public final void showLoginFailedDialog() {

        String message = ResourceUtils.getStringOrDefault(this, R.string.FINGERPRINT_login_failed, "3075");

        int iconRes = ResourceUtils.getDialogIconRes(this);

        // After the failure dialog, settings origin closes the screen and login origin continues
        // into the app without fingerprint login.
        Handler confirmHandler = incomingScreen == 2 ? closeHandler : navigateHandler;

        DialogHelper.showIconDialog(this, null, message, false, null, null, confirmHandler, null, iconRes);
    }

    public final void showLoginSuccessDialog() {

        String message = ResourceUtils.getStringOrDefault(this, R.string.FINGERPRINT_login_success, "3074");

        int iconRes = ResourceUtils.getDialogIconRes(this);

        Handler confirmHandler = incomingScreen == 2 ? closeHandler : navigateHandler;

        DialogHelper.showIconDialog(this, null, message, false, null, null, confirmHandler, null, iconRes);
    }

    public final void startActivation() {

        // hasRegisteredFinger is set by detectFingerprintSupport on create and restart, so it
        // reflects enrollment as of the last of those.
        if (hasRegisteredFinger) { // Fingerprint is enrolled

            startFingerprintIdentify();

        } else {

            showNotFoundDialog();
        }
    }

    public void sendActivationRequest(String fgPass) {

        // The callback keeps fgPass so the value saved on success is exactly the one sent to the
        // server.
        HttpRequest request = new HttpRequest(this, new ActivationCallback(fgPass));

        request.setUrl(RequestParams.BASE_URL + RequestParams.FINGERPRINT_ACTIVATE_PATH);

        // getScreenName may return null for an unknown origin and is passed on unchanged.
        request.setParams(RequestParams.buildParams(this, fgPass, getScreenName()));

        request.setMethod(HttpRequest.Method.POST);

        request.setShowProgress(true);

        request.setCancelable(false);

        // Shows a progress indicator and cannot be cancelled, so the screen waits for
        // ActivationCallback.
        request.send(new Integer[0]);
    }

    @Override
    public void onBackPressed() {

        // From login the back press is swallowed because super is not called; the user must choose
        // one of the buttons.
        if (incomingScreen == 2) {

            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        Intent intent = this.getIntent();
        // getExtras() is null for an intent without extras, so the launching intent must carry
        // extras; getInt returns 0 when "incomingscreen" is missing, which selects the login
        // branches.
        Bundle b = intent.getExtras();
        incomingScreen = b.getInt("incomingscreen");

        // setupActionBar branches on incomingScreen, so it has to run after the extra is read.
        setupActionBar();

        setContentView(R.layout.fingerprint_activation);

        detailsText = (TextView) findViewById(R.id.detayli_bilgi);
        String spanString = getString(R.string.FINGERPRINT_detay);
        Spannable spannable = new SpannableString(spanString);
        // Indices 19 to 30 underline and bold a fixed slice of the FINGERPRINT_detay text; that
        // string must be at least 30 characters long or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(new UnderlineSpan(), 19, 30, 0);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 19, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailsText.setText(spannable);

        findViewById(R.id.btn_yes).setOnClickListener(clickListener);
        findViewById(R.id.btn_later).setOnClickListener(clickListener);
        findViewById(R.id.btn_no).setOnClickListener(clickListener);
        detailsText.setOnClickListener(clickListener);
    }

    /**
     * Handles the activation response for one generated password and, on success, stores it as the
     * fingerprint credential.
     */
    public class ActivationCallback implements ResponseCallback {

        public String password;

        public ActivationCallback(String password) {
            this.password = password;

        }

        @Override
        public void onResponse(String jsonText) {

            try {

                JSONObject jsonObject = new JSONObject(jsonText);

                String errorCode = jsonObject.getString("errorCode").toString();

                // Success requires both errorCode "9999" and result "true"; any other combination
                // shows the failure dialog and writes nothing.
                if (errorCode.equals("9999")) {
                    String success = jsonObject.getString("result").toString();
                    if (success.equals("true")) {

                        // Enables fingerprint login, clears remember, sets login mode 0, and saves
                        // the password and current user id that requestFingerprintLogin later
                        // reads back.
                        getLoginStatePrefs(FingerPrintActivationActivity.this).setFingerprintEnabled(true);
                        getRememberPrefs(FingerPrintActivationActivity.this).setRemember(false);
                        getModePrefs(FingerPrintActivationActivity.this).setLoginMode(0);
                        getCredentialPrefs(FingerPrintActivationActivity.this).setFingerprintPassword(password);
                        getUserIdPrefs(FingerPrintActivationActivity.this).setFingerprintUserId(User.getInstance().getUserId());

                        handleSuccess(FingerPrintActivationActivity.this);

                    } else {

                        handleFailure(FingerPrintActivationActivity.this);
                    }
                } else {
                    handleFailure(FingerPrintActivationActivity.this);
                }

            } catch (Exception e) {

                // A malformed body or a missing errorCode or result key throws JSONException and
                // ends here as a failure.
                handleFailure(FingerPrintActivationActivity.this);
            }
        }
    }

}
