package com.zenmefen.oim.data.model.login.otp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body asking for an OTP for a TCKN, delivered to the given contact number.
 */
public class OtpTcknRequest {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("tckn")
    private String tckn;

    @SerializedName("contactMsisdn")
    private String contactMsisdn;

    public OtpTcknRequest(String deviceId, String tckn, String contactMsisdn) {
        this.deviceId = deviceId;
        this.tckn = tckn;
        this.contactMsisdn = contactMsisdn;
    }
}
