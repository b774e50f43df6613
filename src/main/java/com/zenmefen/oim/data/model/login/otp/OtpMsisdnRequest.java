package com.zenmefen.oim.data.model.login.otp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body asking for an OTP by MSISDN; the previous refresh token goes with the device id.
 */
public class OtpMsisdnRequest {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("previousRefreshToken")
    private String previousRefreshToken;

    public OtpMsisdnRequest(String deviceId, String msisdn, String previousRefreshToken) {
        this.deviceId = deviceId;
        this.msisdn = msisdn;
        this.previousRefreshToken = previousRefreshToken;
    }
}
