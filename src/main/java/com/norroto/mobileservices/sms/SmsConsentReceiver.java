/*
 * Hands the Play services SMS consent result to the screen: the broadcast's status is split into a
 * delivered message, whose consent intent goes to the Listener, and a timeout, which starts a new
 * wait on the same client. The client and listener are fixed at construction.
 */
package com.norroto.mobileservices.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS retriever's broadcast: when a message came, the user's consent prompt goes to
 * the listener; when waiting timed out, waiting for the next message starts again.
 */
public class SmsConsentReceiver extends BroadcastReceiver {

    /** Gets the consent prompt to start for the received message. */
    public interface Listener {
        void onConsentIntent(Intent consentIntent);
    }

    private final SmsRetrieverClient client;
    private final Listener listener;

    public SmsConsentReceiver(SmsRetrieverClient client, Listener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Any other action, or a broadcast with no extras, is ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        // Status codes other than SUCCESS and TIMEOUT do nothing, so waiting ends until the owner
        // starts it again.
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Intent consent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
            // A success broadcast that carries no consent intent is dropped.
            if (consent != null) {
                listener.onConsentIntent(consent);
            }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            // A null sender accepts a message from any sender; restarting here means a message
            // that arrives after the timeout still reaches the listener.
            client.startSmsUserConsent(null);
        }
    }
}
