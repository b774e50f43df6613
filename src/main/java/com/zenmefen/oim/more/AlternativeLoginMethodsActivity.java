package com.zenmefen.oim.more;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.newlogin.PicturePassActivity;
import com.zenmefen.oim.newlogin.fingerprint.FingerprintOfferBottomSheet;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.samsung.android.sdk.pass.Spass;
import com.obvevex.AveaOIM.R;

import unnamed.FingerprintSource;
import unnamed.FingerprintSupport;

/**
 * Settings screen that turns picture-pass and fingerprint login on or off; each toggle's selected
 * state mirrors LoginPreferences.
 */
public class AlternativeLoginMethodsActivity extends BaseMobileActivity {


    private View picturePassView;
    private ImageButton picturePassButton;
    private LinearLayout fingerprintLayout;
    private View fingerprintView;
    private ImageButton fingerprintButton;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setScreenTitle(getString(R.string.girisyontemleri));
        setContentView(R.layout.giris_yontemleri);

        picturePassView = ((LinearLayout) findViewById(R.id.layout_picture_pass)).findViewById(R.id.view_picture_pass);
        picturePassButton = picturePassView.findViewById(R.id.ibtn_settings_status);
        fingerprintLayout = findViewById(R.id.fingerPrintLayout);
        fingerprintView = fingerprintLayout.findViewById(R.id.view_fingerprint);
        fingerprintButton = fingerprintView.findViewById(R.id.ibtn_settings_status);
        // Runs before setupPicturePass, but the two are independent; visibility only depends on
        // device support.
        updateFingerprintVisibility();
        setupPicturePass();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilGirisTercihleri");
        // Re-read on every resume so the toggles reflect changes made in PicturePassActivity or
        // the offer sheet after returning.
        picturePassButton.setSelected(appPrefs.isPicturePassEnabled());
        fingerprintButton.setSelected(appPrefs.isFingerprintEnabled());
    }

    /**
     * Samsung Pass is tried first; the generic DeviceSupport check runs only when Spass throws, so
     * a Spass answer of "not enabled" is final.
     */
    private void updateFingerprintVisibility() {
        boolean supportsFingerprint = false;
        boolean spassHandled = false;
        try {
            Spass spass = new Spass();
            spass.initialize(this);
            supportsFingerprint = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
            spassHandled = true;
        } catch (Exception e) {
            // Samsung Pass is not available on this device.
        }
        // spassHandled stays false on any Spass failure, which is the only path to the fallback
        // check.
        if (!spassHandled) {
            try {
                supportsFingerprint = FingerprintSupport.isFeatureEnabled(this);
            } catch (Exception e) {
                supportsFingerprint = false;
            }
        }

        if (supportsFingerprint) {
            fingerprintLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.line).setVisibility(View.VISIBLE);

            // Toggles on ACTION_DOWN and returns false, so the button still receives the rest of
            // the gesture.
            fingerprintButton.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Turning off is immediate; turning on is delegated to the offer sheet and the
                    // button is only reselected from the callback, so a dismissed offer leaves it
                    // unselected.
                    if (appPrefs.isFingerprintEnabled()) {
                        appPrefs.setFingerprintEnabled(false);
                        fingerprintButton.setSelected(false);
                    } else {
                        FingerprintOfferBottomSheet.showOffer(
                                getSupportFragmentManager(),
                                FingerprintSource.SETTINGS,
                                () -> fingerprintButton.setSelected(appPrefs.isFingerprintEnabled()));
                    }
                }
                return false;
            });

            fingerprintView.findViewById(R.id.ibtn_ayarlar_info).setOnClickListener(v -> openUsageManual());
        } else {
            // The separator line is hidden together with the fingerprint row so no stray divider
            // remains.
            fingerprintLayout.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

    private void setupPicturePass() {
        // Same pattern as the fingerprint toggle: disable in place, enable through
        // PicturePassActivity, whose result is picked up in onResume.
        picturePassButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (appPrefs.isPicturePassEnabled()) {
                    appPrefs.setPicturePassEnabled(false);
                    picturePassButton.setSelected(false);
                } else {
                    PicturePassActivity.start(AlternativeLoginMethodsActivity.this, 2);
                }
            }
            return false;
        });

        picturePassView.findViewById(R.id.ibtn_ayarlar_info).setOnClickListener(v -> openUsageManual());
    }

    private void openUsageManual() {
        WebViewActivity.start(this, "", getString(R.string.alternative_login_usage_manuel_url));
    }

}
