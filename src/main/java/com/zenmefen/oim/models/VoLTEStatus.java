/*
 * Without @SerializedName the JSON keys must equal the field names exactly. Every value, including
 * the status flags, is kept as a string, so "true" and "false" are compared as text rather than
 * parsed into booleans.
 */
package com.zenmefen.oim.models;

/**
 * The line's VoLTE state as the older service answers it: whether it is activated, the SIM card's
 * and the device's support ("true"/"false"), in the errorCode form.
 */
public class VoLTEStatus {

    private String errorCode;
    private String errorMessage;
    private String result;
    private String activatedStatus;
    private String deviceStatus;
    private String usimStatus;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResult() {
        return result;
    }

    public String getActivatedStatus() {
        return activatedStatus;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getUsimStatus() {
        return usimStatus;
    }
}
