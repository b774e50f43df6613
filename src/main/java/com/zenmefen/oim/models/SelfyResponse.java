package com.zenmefen.oim.models;

import com.google.gson.annotations.Expose;

public class SelfyResponse {
    @Expose
    private String errorCode;
    @Expose
    private String errorMessage;
    @Expose
    private boolean result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean getResult() {
        return result;
    }
}
