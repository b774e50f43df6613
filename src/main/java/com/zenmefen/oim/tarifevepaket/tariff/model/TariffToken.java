package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds only the token string returned by the server.
 */
public class TariffToken {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
