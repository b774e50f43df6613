package com.zenmefen.oim.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body that pairs a device with a chosen picture; field names must match the server keys.
 */
public class ActivationRequest {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("pictureId")
    private String pictureId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }
}
