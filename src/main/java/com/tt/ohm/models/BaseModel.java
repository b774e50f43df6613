package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome checks compare the string code against fixed values; a null code matches none of them.
 */
public class BaseModel {
    private static String NO_ACCOUNT_CODE = "239126";
    private static String SUCCESS_CODE = "0";
    private static String NO_BILL_CODE = "239004";

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Comparison is constant-first, so a missing code yields false instead of throwing.
     */
    public boolean hasNoAccount() {
        return NO_ACCOUNT_CODE.equals(code);
    }

    /**
     * Checks the code only; the separate success flag may disagree and is read through isSuccess.
     */
    public boolean isSuccessCode() {
        return SUCCESS_CODE.equals(code);
    }

    public boolean hasNoBill() {
        return NO_BILL_CODE.equals(code);
    }

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("success")
    private boolean success;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
