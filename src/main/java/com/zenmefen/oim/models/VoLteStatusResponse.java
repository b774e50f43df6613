package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Three VoLTE flags; each reads false when missing, so absence cannot be told apart from false.
 */
public class VoLteStatusResponse {

    @SerializedName("deviceStatus")
    private boolean deviceStatus;
    @SerializedName("simStatus")
    private boolean simStatus;
    @SerializedName("status")
    private boolean status;


    public boolean getDeviceStatus() {
        return deviceStatus;
    }

    public boolean getSimStatus() {
        return simStatus;
    }


    public boolean getStatus() {
        return status;
    }


}
