package com.norroto.mobileservices.sms;

import static androidx.lifecycle.Lifecycle.Event.ON_CREATE;
import static androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
import static androidx.lifecycle.Lifecycle.Event.ON_START;
import static androidx.lifecycle.Lifecycle.Event.ON_STOP;

import android.app.Activity;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

/**
 * The SmsConsent class is implementation for SMS OTP in the SDK.
 */
public class SmsConsent implements LifecycleObserver {

    static final int SMS_CONSENT_REQUEST_CODE = 8787;

    private Activity activity;
    private Lifecycle lifecycle;
    private SmsRetrieverClient client;

    private SmsConsentReceiver receiver;
    private SmsConsentReceiver.Listener listener;

    SmsConsent(Activity activity) {
        this.activity = activity;
    }

    void register(Lifecycle lifecycle, SmsConsentReceiver.Listener listener) {
        this.listener = listener;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(ON_CREATE)
    public void create() {
        client = SmsRetriever.getClient(activity);
        // A null sender lets the consent prompt accept a message from any number.
        client.startSmsUserConsent(null);
    }

    @OnLifecycleEvent(ON_START)
    public void start() {
        registerReceiver();
    }

    @OnLifecycleEvent(ON_STOP)
    public void stop() {
        // Each stop unregisters the receiver; the next start registers a fresh one.
        activity.unregisterReceiver(receiver);
    }

    @OnLifecycleEvent(ON_DESTROY)
    public void destroy() {
        lifecycle.removeObserver(this);
        activity = null;
    }

    private void registerReceiver() {
        receiver = new SmsConsentReceiver(client, listener);
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Only broadcasts from holders of the SmsRetriever send permission reach the receiver.
        activity.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }
}
