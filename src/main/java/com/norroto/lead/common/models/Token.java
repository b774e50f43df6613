package com.norroto.lead.common.models;

import com.google.gson.annotations.SerializedName;

public class Token {
    /**
     * Read-only and filled by JSON mapping; null if the response has no "token" key.
     */
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
