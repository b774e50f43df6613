package com.zenmefen.oim.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable Gson body for TCKN login; the OTP goes to contactMsisdn, and keepMeLoggedIn is sent as
 * "kmli".
 */
public class TcknLoginRequest {
    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("tckn")
    private final String tckn;

    @SerializedName("contactMsisdn")
    private final String contactMsisdn;

    @SerializedName("otp")
    private final String otp;

    @SerializedName("kmli")
    private final Boolean keepMeLoggedIn;

    public TcknLoginRequest(String deviceId, String tckn, String contactMsisdn, String otp, boolean keepMeLoggedIn) {
        this.deviceId = deviceId;
        this.tckn = tckn;
        this.contactMsisdn = contactMsisdn;
        this.otp = otp;
        this.keepMeLoggedIn = keepMeLoggedIn;
    }
}
