package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Captcha response. The Uuid returned with it is sent back as CaptchaUuid in the first-step
 * request.
 */
public class InternetLeadCaptchaResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("Captcha")
    private String captcha;

    @SerializedName("Uuid")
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
