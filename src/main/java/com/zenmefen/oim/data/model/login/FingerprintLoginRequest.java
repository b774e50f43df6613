package com.zenmefen.oim.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for fingerprint login; the device id and the last refresh token are sent under these
 * exact keys.
 */
public class FingerprintLoginRequest {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("latestRefreshToken")
    private String latestRefreshToken;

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
}
