/*
 * Holds the line's 4G state answer, with the device and SIM support flags kept as the text "true"
 * or "false".
 */
package com.zenmefen.oim.models;

/**
 * The line's 4G (LTE) state with the device's and the SIM card's support ("true"/"false"), in the
 * service switches' answer form.
 */
public class LTEStatus {

    private String errorCode;
    private String errorMessage;
    private String result;
    private String deviceStatus;
    private String usimStatus;

    /**
     * Calling equals on the constant makes a missing errorCode return false instead of throwing.
     */
    public boolean isSuccessFull() {
        return ServiceResult.SUCCESS_CODE.equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the same value as getErrorMessage, for callers that ask for a message.
     */
    public String getMessage() {
        return errorMessage;
    }

    public String getResult() {
        return result;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getUsimStatus() {
        return usimStatus;
    }
}
