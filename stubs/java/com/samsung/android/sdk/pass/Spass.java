package com.samsung.android.sdk.pass;

import android.content.Context;

/**
 * Stand-in for the Samsung Pass SDK's entry class (the SDK ships as a jar no registry serves). This
 * host is no Samsung device, so initialising the SDK fails as it does on other devices, and the app
 * uses the system fingerprint support instead.
 */
public class Spass {

    public static final int DEVICE_FINGERPRINT = 0;

    public void initialize(Context context) {
        throw new UnsupportedOperationException("Samsung Pass is not available on this device");
    }

    public boolean isFeatureEnabled(int feature) {
        return false;
    }
}
