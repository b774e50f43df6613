package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class TarifeDegistirDataClass {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    /**
     * Left as Object because its shape is not fixed; the key "returnData" is the same one that
     * UpdateDataModel maps to a typed UpdateDetails.
     */
    @SerializedName("returnData")
    private Object returnData;

    /**
     * This flag is separate from the outer TarifeDegistirClass.success, so the two can disagree
     * and each has to be read on its own.
     */
    @SerializedName("success")
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Object getReturnData() {
        return returnData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReturnData(Object returnData) {
        this.returnData = returnData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
