package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Two VoWiFi flags; missing keys read as false.
 */
public class VoWifiStatusResponse {

    @SerializedName("deviceStatus")
    private boolean deviceStatus;

    @SerializedName("status")
    private boolean status;

    public boolean isDeviceStatus() {
        return deviceStatus;
    }

    public boolean isStatus() {
        return status;
    }
}
