package com.zenmefen.oim.tarifevepaket.tariff.model;

import unnamed.kv4;

/**
 * Holds only the token string returned by the server.
 */
public class TariffToken {

    @kv4("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
