package com.norroto.lead.common.otp;

import com.zenmefen.oim.models.BaseModel;

import unnamed.JsonKey;

public class OtpModel extends BaseModel {
    @JsonKey("msisdn")
    private String msisdn;
    @JsonKey("otp_timeout")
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
