/*
 * Base activity for fingerprint screens that detects fingerprint support and enrollment, sends
 * fingerprint login requests and moves the user into the app. detectFingerprintSupport tries the
 * Samsung Pass SDK first and falls back to FingerprintSupport, setting fingerprintFeatureEnabled
 * and hasRegisteredFinger for subclasses; it runs on create and on every restart.
 * requestFingerprintLogin posts the stored fingerprint user id, and loginCallback either persists
 * the session and calls navigateAfterLogin or shows the server message. navigateAfterLogin
 * finishes the activity in every branch.
 */
package com.zenmefen.oim.login.fingerprint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.ThemeManager;
import com.zenmefen.oim.login.corporate.CorporateActivity;
import com.zenmefen.oim.models.User;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.obvevex.AveaOIM.R;

import unnamed.DialogHelper;
import unnamed.FingerprintSupport;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.ResponseCallback;
import unnamed.UrlOpener;

public abstract class FingerPrintActivity extends BaseMobileActivity {

    /**
     * Stays null when the Samsung SDK cannot be constructed, which subclasses rely on the catch
     * blocks to absorb.
     */
    public SpassFingerprint spassFingerprint;

    /**
     * @description Samsung Pass SDK icin olusturulan obje.
     */
    public Spass spass;

    /**
     * Both flags start false and remain false if neither detection path succeeds.
     */
    public boolean fingerprintFeatureEnabled = false;

    public boolean hasRegisteredFinger = false;

    /**
     * @description Kullanici yonlendirildiginde acilacak hedef adresi tutar.
     */
    public String targetUrl = null;

    public ResponseCallback loginCallback = new ResponseCallback() {

        @Override
        public void onResponse(String jsonText) {

            try {

                // The parsed user becomes the global instance before its error code is checked, so
                // a failed response replaces it too.
                User user = jsonParser.fromJson(jsonText, User.class);
                User.set(user);

                // Only code "9999" with remember set persists the session and navigates; "9999"
                // without remember shows the server message.
                if ("9999".equals(user.getErrorCode())) {

                    if (user.isRemember()) {

                        appPrefs.setLoginMode(0);
                        appPrefs.setUserId(user.getUserId());
                        appPrefs.setLoginResponse(jsonText);
                        AveaOIMApplication.getInstance().setLoggedIn(true);

                        if (user.getDetails() != null) {
                            ThemeManager.applyTheme(user.getDetails().getTheme());
                        }

                        // save runs after every preference write and before navigation finishes
                        // this activity.
                        appPrefs.save();
                        navigateAfterLogin();

                    } else {

                        String operator = user.getErrorMessage();

                        DialogHelper.showMessage(FingerPrintActivity.this, operator);
                    }

                } else {

                    // Any other code wipes the stored fingerprint flag and password, so
                    // fingerprint login needs a fresh activation.
                    clearSavedLogin();

                    String operator = user.getErrorMessage();

                    DialogHelper.showMessage(FingerPrintActivity.this, operator);
                }

            } catch (Exception e) {

                // Any parse or runtime error falls back to a generic error dialog handled by
                // errorDialogHandler.
                String message = ResourceUtils.getStringOrDefault(FingerPrintActivity.this, R.string.AlertDialog_Hata_Message, "2225");

                DialogHelper.showErrorDialog(FingerPrintActivity.this, null, message, false, null, errorDialogHandler);
            }
        }
    };

    public Handler navigateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            navigateAfterLogin();
        }
    };

    public final void detectFingerprintSupport() {

        boolean samsungSuccess = false;

        // Catching Throwable means Errors as well as exceptions from the SDK leave samsungSuccess
        // false.
        try {

            spassFingerprint = new SpassFingerprint(this);
            spass = new Spass();
            spass.initialize(this);

            fingerprintFeatureEnabled = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
            hasRegisteredFinger = spassFingerprint.hasRegisteredFinger();

            samsungSuccess = true;

        } catch (Throwable e) {
        }

        // Samsung Pass kullanilamiyorsa sistem parmak izi destegine bakilir.
        if (!samsungSuccess) {

            // Runs only when Samsung setup threw; if this also throws, both flags are forced back
            // to false.
            try {

                fingerprintFeatureEnabled = FingerprintSupport.isFeatureEnabled(this);
                hasRegisteredFinger = FingerprintSupport.hasRegisteredFinger(this);

            } catch (Exception e) {

                fingerprintFeatureEnabled = false;
                hasRegisteredFinger = false;
            }
        }
    }

    public void clearSavedLogin() {

        appPrefs.setFingerprintEnabled(false);
        appPrefs.setFingerprintPassword("");
        appPrefs.setLoginMode(0);
    }

    public void navigateAfterLogin() {

        /*Corporate firm managers go to the corporate screen; everyone else goes to the main screen, opening the target URL if there is one*/

        User user = User.getInstance();

        // getCustomerBean() must be non-null; a corporate user who is also firm responsible goes
        // to CorporateActivity and targetUrl is not opened.
        if (user.getCustomerBean().isCorporate() && user.getCustomerBean().isFirmResponsible()) {

            CorporateActivity.start(this);

        } else {

            if (TextUtils.isEmpty(targetUrl)) {

                startActivity(new Intent(this, MainActivity.class));

            } else {

                startActivity(new Intent(this, MainActivity.class));

                UrlOpener.openUrl(this, targetUrl);
            }
        }

        // Reached from every branch, so this screen leaves the back stack after navigation.
        finish();
    }

    /**
     * header is passed as the third build parameter alongside the stored fingerprint user id.
     */
    public void requestFingerprintLogin(String header) {

        String userId = appPrefs.getFingerprintUserId();
        String fgPass = appPrefs.getFingerprintPassword();
        appPrefs.setUserId(fgPass);

        HttpRequest request = new HttpRequest(this, loginCallback);

        request.setUrl(RequestParams.BASE_URL + RequestParams.FINGERPRINT_LOGIN_PATH);

        request.setParams(RequestParams.buildParams(this, userId, header));

        // Asks the login endpoint for its v3 JSON response format.
        request.addHeader("Accept", "application/v3+json");

        request.setMethod(HttpRequest.Method.POST);

        request.setShowProgress(true);

        request.setCancelable(false);

        request.send(new Integer[0]);
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // targetUrl is null when the extra is absent; navigateAfterLogin treats null and empty
        // alike.
        targetUrl = getIntent().getStringExtra("target_url");

        detectFingerprintSupport();
    }

    @Override
    public void onRestart() {

        super.onRestart();

        // Rerun so enrollment changes made in system settings while this screen was stopped are
        // picked up.
        detectFingerprintSupport();
    }
}
