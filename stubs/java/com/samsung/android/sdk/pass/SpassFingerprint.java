package com.samsung.android.sdk.pass;

import android.content.Context;

/**
 * Stand-in for the Samsung Pass SDK's fingerprint class (see {@link Spass}): there is no Samsung
 * fingerprint service here, so it has no enrolled finger and cannot identify one.
 */
public class SpassFingerprint {

    /** Told how an identification went; a status of 0 is a match. */
    public interface IdentifyListener {
        void onStarted();

        void onReady();

        void onCompleted();

        void onFinished(int status);
    }

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentifyWithDialog(Context context, IdentifyListener listener, boolean standby) {
        throw new UnsupportedOperationException("Samsung Pass is not available on this device");
    }
}
