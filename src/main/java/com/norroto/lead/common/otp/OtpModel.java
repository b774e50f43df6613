package com.norroto.lead.common.otp;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

public class OtpModel extends BaseModel {
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("otp_timeout")
    private Integer otpTimeout;

    public String getMsisdn() {
        return msisdn;
    }

    public Integer getOtpTimeout() {
        return otpTimeout;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtpTimeout(Integer otpTimeout) {
        this.otpTimeout = otpTimeout;
    }
}
