package com.zenmefen.oim.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for picture-password login, sending the picture id with the device id and the last
 * refresh token.
 */
public class PicturePassLoginRequest {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("latestRefreshToken")
    private String latestRefreshToken;

    @SerializedName("pictureId")
    private String pictureId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLatestRefreshToken() {
        return latestRefreshToken;
    }

    public void setLatestRefreshToken(String latestRefreshToken) {
        this.latestRefreshToken = latestRefreshToken;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }
}
