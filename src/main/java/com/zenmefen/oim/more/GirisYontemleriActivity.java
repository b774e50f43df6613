package com.zenmefen.oim.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.login.SecurityImagesActivity;
import com.zenmefen.oim.login.fingerprint.FingerPrintActivationActivity;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.obvevex.AveaOIM.R;

import unnamed.DialogHelper;
import unnamed.FingerprintSupport;
import unnamed.MessageUtils;

/**
 * Settings screen for two login methods, fingerprint and security image, each shown as a toggle
 * button whose selected state mirrors the stored preference.
 */
public class GirisYontemleriActivity extends BaseMobileActivity {

    public LinearLayout securityImageLayout;
    public View securityImageView;
    public ImageButton securityImageButton;

    public LinearLayout fingerPrintLayout;
    public View fingerPrintView;
    public ImageButton fingerPrintButton;

    /**
     * Runs only when the user confirms the fingerprint deactivation dialog; clears the button, the
     * stored flag and the login type together so they stay in step.
     */
    public Handler fingerPrintDisableHandler = new Handler() {

        public void handleMessage(Message msg) {

            fingerPrintButton.setSelected(false);
            appPrefs.setFingerprintEnabled(false);
            // Login type is reset to 0 whenever either method is turned off, so disabling one also
            // resets the type even if the other is still enabled.
            appPrefs.setLoginMode(0);

            String message = MessageUtils.getMessage(GirisYontemleriActivity.this, R.string.FINGERPRINT_success2, "3077");
            DialogHelper.showMessage(GirisYontemleriActivity.this, message);
        }
    };

    /**
     * Runs only when the user confirms the security image deactivation dialog; mirrors the
     * fingerprint handler for the security image preference.
     */
    public Handler securityImageDisableHandler = new Handler() {

        public void handleMessage(Message msg) {

            securityImageButton.setSelected(false);
            appPrefs.setImageLoginEnabled(false);
            appPrefs.setLoginMode(0);

            // Reuses the same message resource and key as the fingerprint handler, so both
            // deactivations show the same confirmation text.
            String message = MessageUtils.getMessage(GirisYontemleriActivity.this, R.string.FINGERPRINT_success2, "3077");
            DialogHelper.showMessage(GirisYontemleriActivity.this, message);
        }
    };

    /**
     * Creates elements on Activity Creation
     *
     * @param savedInstanceState
     */

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.girisyontemleri));

        setContentView(R.layout.giris_yontemleri);

        securityImageLayout = (LinearLayout) findViewById(R.id.securityImageLayout);
        securityImageView = securityImageLayout.findViewById(R.id.view_securityImage);
        securityImageButton = (ImageButton) securityImageView.findViewById(R.id.ibtn_settings_status);

        fingerPrintLayout = (LinearLayout) findViewById(R.id.fingerPrintLayout);
        fingerPrintView = fingerPrintLayout.findViewById(R.id.view_fingerPrint);
        fingerPrintButton = (ImageButton) fingerPrintView.findViewById(R.id.ibtn_settings_status);

        setupFingerprintSection();
        setupSecurityImageSection();
    }


    /**
     * Updates elements on Activity Resume
     */

    @Override
    public void onResume()
    {
        super.onResume();
        sendScreenView("MobilGirisTercihleri");

        // Re-read on every resume because activation happens in other screens; returning from them
        // must refresh the toggle state.
        securityImageButton.setSelected(appPrefs.isImageLoginEnabled());
        fingerPrintButton.setSelected(appPrefs.isFingerprintEnabled());
    }


    /**
     * Opens FingerPrint Section Layout
     */

    public final void setupFingerprintSection()
    {
        // Stays false unless one of the two checks below reports support, so any failure hides the
        // fingerprint section.
        boolean isFingerpintSupported = false;
        boolean isSpassAvailable;
        try {
            SpassFingerprint spassFingerprint = new SpassFingerprint(GirisYontemleriActivity.this);
            Spass mSpass = new Spass();
            mSpass.initialize(GirisYontemleriActivity.this);
            // An exception here or in the calls below means the Samsung SDK cannot be used on this
            // device, which routes to the generic check.
            isFingerpintSupported = mSpass.isFeatureEnabled(0);

            // Result is ignored; the call only has to succeed for the SDK to count as available.
            spassFingerprint.hasRegisteredFinger();

            isSpassAvailable = true;
        } catch (Exception e) {
            isSpassAvailable = false;
        }

        // Falls back to the generic fingerprint check when the Samsung SDK is unavailable
        if (!isSpassAvailable) {
            try {
                isFingerpintSupported = FingerprintSupport.isFeatureEnabled(this);

                // Result is ignored; a throw here still marks fingerprint as unsupported through
                // the catch.
                FingerprintSupport.hasRegisteredFinger(this);
            } catch (Exception e) {
                isFingerpintSupported = false;
            }
        }

        if (isFingerpintSupported) {
            fingerPrintLayout.setVisibility(View.VISIBLE);
            // The separator line is shown or hidden with the fingerprint row so no stray divider
            // remains when it is hidden.
            findViewById(R.id.line).setVisibility(View.VISIBLE);

            fingerPrintButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Acts on touch-down rather than click; returning false lets the button
                        // still receive the rest of the gesture.
                        case MotionEvent.ACTION_DOWN:
                            // The stored preference, not the button's selected state, decides
                            // whether to deactivate or start activation.
                            if (appPrefs.isFingerprintEnabled()) {
                                showFingerprintDeactivationDialog();
                            } else {
                                openFingerPrintActivation();
                            }
                            break;
                    }
                    return false;
                }
            });

            fingerPrintView.findViewById(R.id.ibtn_ayarlar_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = MessageUtils.getMessage(GirisYontemleriActivity.this, R.string.FINGERPRINT_info, "3081");
                    DialogHelper.showMessage(GirisYontemleriActivity.this, message);

                }
            });

        } else {
            fingerPrintLayout.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);

        }
    }






    /**
     * Opens Security Image Section Layout
     */

    public final void setupSecurityImageSection()
    {

        securityImageButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Same touch-down handling as the fingerprint button, keyed on the stored
                        // security image preference.
                        if (appPrefs.isImageLoginEnabled()) {
                            showSecurityImageDeactivationDialog();
                        } else {
                            openSecurityImages();
                        }
                        break;
                }
                return false;
            }
        });

        securityImageView.findViewById(R.id.ibtn_ayarlar_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = MessageUtils.getMessage(GirisYontemleriActivity.this, R.string.securityimagesinfo, "3908");
                DialogHelper.showMessage(GirisYontemleriActivity.this, message);

            }
        });
    }


    /**
     * Opens Page for FingerPrint Activation
     */
    public final void openFingerPrintActivation()
    {
        Intent i = new Intent(this, FingerPrintActivationActivity.class);
        // Tells the activation screen it was opened from here; value 2 is read by that screen.
        i.putExtra("incomingscreen", 2);

        startActivity(i);
    }

    /**
     * Opens Page For Security Image Activation
     */
    public final void openSecurityImages()
    {
        // Request value 1 and null are passed through to the launcher as given.
        SecurityImagesActivity.launch(GirisYontemleriActivity.this, 1, null);
    }



    /**
     * Confirm dialog whose OK path posts to fingerPrintDisableHandler; the null last argument
     * leaves cancel without a handler, so cancelling changes nothing.
     */
    public final void showFingerprintDeactivationDialog()
    {
        DialogHelper.showConfirmDialog(
                this, null,
                MessageUtils.getMessage(this, R.string.FINGERPRINT_deactivation2, "3067"),
                true,
                getString(R.string.AlertDialog_OKButton),
                getString(R.string.AlertDialog_IptalButton),
                fingerPrintDisableHandler,
                null);

    }

    /**
     * Same as the fingerprint dialog; only confirmation clears the security image setting.
     */
    public final void showSecurityImageDeactivationDialog()
    {
        DialogHelper.showConfirmDialog(
                this, null,
                MessageUtils.getMessage(this, R.string.securityimagesdeactive, "3907"),
                true,
                getString(R.string.AlertDialog_OKButton),
                getString(R.string.AlertDialog_IptalButton),
                securityImageDisableHandler,
                null);

    }
}
