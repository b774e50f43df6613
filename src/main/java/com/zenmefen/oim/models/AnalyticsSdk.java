/*
 * Two flags that Gson reads from the "firebase" and "adjust" keys. A missing key leaves its flag
 * false, so a service is on only when the response sends true for it.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Which analytics services the init response switches on.
 */
public class AnalyticsSdk {

    @SerializedName("firebase")
    private boolean firebaseEnabled;

    @SerializedName("adjust")
    private boolean adjustEnabled;

    public boolean isFirebaseEnabled() {
        return firebaseEnabled;
    }

    public boolean isAdjustEnabled() {
        return adjustEnabled;
    }
}
