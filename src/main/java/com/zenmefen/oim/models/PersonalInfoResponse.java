package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper around the "personalInfo" object of a response.
 */
public class PersonalInfoResponse  extends BaseModel{


    public PersonalInfoBean getPersonalInfo() {
        return personalInfo;
    }

    @SerializedName("personalInfo")
    private PersonalInfoBean personalInfo;
}
