package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Status response extending BaseModel; result and deviceStatus stay null when absent.
 */
public class FiveGStatus extends BaseModel {

    @SerializedName("result")
    private String result;
    @SerializedName("deviceStatus")
    private String deviceStatus;

    public String getResult() {
        return result;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }
}
