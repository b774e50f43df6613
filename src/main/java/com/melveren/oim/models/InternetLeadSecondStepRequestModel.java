package com.melveren.oim.models;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionLogger;
import com.google.gson.annotations.SerializedName;

/**
 * Second-step lead request carrying contact details. Channel is fixed to "AndroidPhone", and
 * instances come only from Builder.
 */
public class InternetLeadSecondStepRequestModel {

    @SerializedName("Channel")
    private final String channel = "AndroidPhone";

    @SerializedName("TypeId")
    private int typeId;

    @SerializedName("Gsm")
    private String gsm;

    @SerializedName("Name")
    private String name;

    @SerializedName("Surname")
    private String surname;


    private InternetLeadSecondStepRequestModel(){}

    /**
     * Same pattern as the first step: failures are logged, not thrown, and the object built so far
     * is returned.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("Channel", channel);
            json.put("TypeId", typeId);
            json.put("Gsm", gsm);
            json.put("Name", name);
            json.put("Surname", surname);
        }catch (JSONException e){
            ExceptionLogger.log(e);
        }
        return json;
    }


    /**
     * Nothing is validated. Unset strings stay null, and typeId defaults to 0.
     */
    public static class Builder {
        private int typeId;
        private String gsm;
        private String name;
        private String surname;

        public Builder setTypeId(int typeId) {
            this.typeId = typeId;
            return this;
        }

        public Builder setGsm(String gsm) {
            this.gsm = gsm;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSurname(String surname) {
            this.surname = surname;
            return this;
        }

        public InternetLeadSecondStepRequestModel build(){
            InternetLeadSecondStepRequestModel model = new InternetLeadSecondStepRequestModel();
            model.typeId = typeId;
            model.gsm = gsm;
            model.name = name;
            model.surname = surname;
            return model;
        }
    }
}
