package com.melveren.oim.models;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionLogger;
import com.google.gson.annotations.SerializedName;

/**
 * First-step lead request. It can only be built through Builder, and Channel is always
 * "AndroidPhone".
 */
public class InternetLeadFirstStepRequestModel {

    @SerializedName("Channel")
    private final String channel = "AndroidPhone";

    @SerializedName("TypeId")
    private int typeId;

    @SerializedName("Captcha")
    private String captcha;

    @SerializedName("CaptchaUuid")
    private String captchaUuid;

    @SerializedName("Tckn")
    private String tckn;

    private InternetLeadFirstStepRequestModel(){}


    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("Channel", channel);
            json.put("TypeId", typeId);
            json.put("Captcha", captcha);
            json.put("CaptchaUuid", captchaUuid);
            json.put("Tckn", tckn);
        }catch (JSONException e){
            ExceptionLogger.log(e);
        }
        return json;
    }


    /**
     * Unset fields stay at their defaults, 0 for typeId and null for the strings. JSONObject.put
     * with a null value omits that key.
     */
    public static class Builder {
        private int typeId;
        private String captcha;
        private String captchaUuid;
        private String tckn;


        public InternetLeadFirstStepRequestModel.Builder setTypeId(int typeId) {
            this.typeId = typeId;
            return this;
        }

        public InternetLeadFirstStepRequestModel.Builder setCaptcha(String captcha) {
            this.captcha = captcha;
            return this;
        }

        public InternetLeadFirstStepRequestModel.Builder setCaptchaUuid(String captchaUuid) {
            this.captchaUuid = captchaUuid;
            return this;
        }

        public InternetLeadFirstStepRequestModel.Builder setTckn(String tckn) {
            this.tckn = tckn;
            return this;
        }

        public InternetLeadFirstStepRequestModel build(){
            InternetLeadFirstStepRequestModel model = new InternetLeadFirstStepRequestModel();
            model.typeId = typeId;
            model.tckn = tckn;
            model.captchaUuid = captchaUuid;
            model.captcha = captcha;
            return model;
        }
    }
}
