package com.zenmefen.oim.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for MSISDN login; keepMeLoggedIn is sent under the key "kmli".
 */
public class MsisdnLoginRequest {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("otp")
    private String otp;

    @SerializedName("kmli")
    private Boolean keepMeLoggedIn;


    public MsisdnLoginRequest(String deviceId, String msisdn, String otp, boolean keepMeLoggedIn) {
        this.deviceId = deviceId;
        this.msisdn = msisdn;
        this.otp = otp;
        this.keepMeLoggedIn = keepMeLoggedIn;
    }

    /**
     * Only msisdn is set; Gson omits null fields by default, so the other keys are left out.
     */
    public MsisdnLoginRequest(String msisdn) {
        this.msisdn = msisdn;
    }
}
