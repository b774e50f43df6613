package com.norroto.lead.common.models;

import unnamed.JsonKey;

public class Token {
    /**
     * Read-only and filled by JSON mapping; null if the response has no "token" key.
     */
    @JsonKey("token")
    private String token;

    public String getToken() {
        return token;
    }
}
