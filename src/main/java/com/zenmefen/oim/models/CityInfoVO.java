/*
 * Holds one city from the phone book service. The code identifies the city in later requests, and
 * the description is the name shown.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/** A city of the phone book service: its code and name. */
public class CityInfoVO {

    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("cityDesc")
    private String cityDesc;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityDesc() {
        return cityDesc;
    }
}
