package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class KazanmakmakListClass {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    /**
     * An array rather than a List; it may be null when the key is missing.
     */
    @SerializedName("returnData")
    private KazanmakmakListDataClass[] returnData;

    @SerializedName("success")
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored array itself, so changes to it affect this object.
     */
    public KazanmakmakListDataClass[] getReturnData() {
        return returnData;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setReturnData(KazanmakmakListDataClass[] returnData) {
        this.returnData = returnData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
