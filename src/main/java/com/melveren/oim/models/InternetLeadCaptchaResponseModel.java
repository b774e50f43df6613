package com.melveren.oim.models;

import unnamed.JsonKey;

/**
 * Captcha response. The Uuid returned with it is sent back as CaptchaUuid in the first-step
 * request.
 */
public class InternetLeadCaptchaResponseModel {

    @JsonKey("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @JsonKey("ResultCode")
    public int resultCode;

    @JsonKey("ResultMessage")
    public String resultMessage;

    @JsonKey("Captcha")
    private String captcha;

    @JsonKey("Uuid")
    private String uuid;



    public String getCaptcha() {
        return captcha;
    }

    public String getProcessUniqueIdentifierString() {
        return processUniqueIdentifierString;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getUuid() {
        return uuid;
    }

}
