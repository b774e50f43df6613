package com.norroto.mobileservices.sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import unnamed.SmsCodeParser;
import unnamed.SmsConsentCallback;

/**
 * The SmsConsentFragment class is implementation for starting SMS OTP process in the SDK.
 */
public class SmsConsentFragment extends Fragment {

    public static final String TAG = "SmsConsentHelper";

    private SmsConsentCallback callback;

    private Lifecycle lifecycle;
    private SmsConsent smsConsent;

    public void attach(Fragment fragment, SmsConsentCallback callback) {
        this.callback = callback;
        this.lifecycle = fragment.getLifecycle();
        // Adds this headless fragment under TAG; the lifecycle captured here, not this fragment's
        // own, drives the SMS consent.
        fragment.requireFragmentManager().beginTransaction().add(this, TAG).commit();
    }

    public void attach(AppCompatActivity activity, SmsConsentCallback callback) {
        this.callback = callback;
        this.lifecycle = activity.getLifecycle();
        activity.getSupportFragmentManager().beginTransaction().add(this, TAG).commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps smsConsent and callback across configuration changes, hence
        // the null check before creating it.
        setRetainInstance(true);
        if (smsConsent == null)
            smsConsent = new SmsConsent(requireActivity());
        // Does nothing unless attach set both lifecycle and callback first.
        startConsent(lifecycle, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the consent request code are handled; a cancelled prompt or missing
        // message body is silently ignored.
        if (requestCode == SmsConsent.SMS_CONSENT_REQUEST_CODE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (callback != null && message != null)
                    callback.onCodeReceived(SmsCodeParser.parse(message));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the references lets the host fragment or activity be collected after this
        // fragment goes away.
        super.onDestroy();
        lifecycle = null;
        callback = null;
        smsConsent = null;
    }

    public void startConsent(Lifecycle lifecycle, SmsConsentCallback callback) {
        if (lifecycle == null || callback == null)
            return;

        this.callback = callback;
        // When the receiver delivers the consent intent, the callback is told first and then the
        // system prompt is launched for a result.
        smsConsent.register(lifecycle, intent -> {
            callback.onConsentStarted();
            startActivityForResult(intent, SmsConsent.SMS_CONSENT_REQUEST_CODE);
        });
    }
}
