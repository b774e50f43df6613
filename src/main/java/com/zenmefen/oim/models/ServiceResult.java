/*
 * Reads either answer form through one interface: the errorCode fields win when present, and
 * BaseModel's own fields answer otherwise, so callers can use getReturnCode, getMessage and
 * isSuccessFull whichever form arrived.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the line's service switches: {@code {"errorCode": "9999", "errorMessage": "...",
 * "result": true}}. "9999" means the call went through; result is the service's state (or whether
 * the change was made). Answers in the newer form (returnCode, message) are read the same way.
 */
public class ServiceResult extends BaseModel {

    public static final String SUCCESS_CODE = "9999";

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("result")
    private boolean result;

    /**
     * A primitive, so an answer without this key reads as false.
     */
    @SerializedName("sessionFinished")
    private boolean sessionFinished;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean getResult() {
        return result;
    }

    public boolean isSessionFinished() {
        return sessionFinished;
    }

    @Override
    public String getReturnCode() {
        // A null errorCode means the answer came in the newer form, so the code comes from
        // BaseModel instead.
        return errorCode != null ? errorCode : super.getReturnCode();
    }

    @Override
    public String getMessage() {
        return errorMessage != null ? errorMessage : super.getMessage();
    }

    @Override
    public boolean isSuccessFull() {
        // Success if errorCode is exactly "9999" (so "0000" alone is not) or BaseModel reports
        // success from its own fields.
        return SUCCESS_CODE.equals(errorCode) || super.isSuccessFull();
    }
}
