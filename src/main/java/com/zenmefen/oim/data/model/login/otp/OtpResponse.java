package com.zenmefen.oim.data.model.login.otp;

import com.google.gson.annotations.SerializedName;

/**
 * otpTimeout stays 0 when the response omits it.
 */
public class OtpResponse {

    @SerializedName("otpTimeout")
    private int otpTimeout;

    public int getOtpTimeout() {
        return otpTimeout;
    }

    public void setOtpTimeout(int otpTimeout) {
        this.otpTimeout = otpTimeout;
    }
}
