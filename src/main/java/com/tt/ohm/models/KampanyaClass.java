package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * success and code come back as separate fields, and the code is not interpreted here.
 */
public class KampanyaClass {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    /**
     * A single campaign object, not a list; compare KazanmakmakListClass.
     */
    @SerializedName("returnData")
    private KampanyaDataClass returnData;

    @SerializedName("success")
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public KampanyaDataClass getReturnData() {
        return returnData;
    }

    /**
     * Boolean getter follows the getX style rather than isX.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReturnData(KampanyaDataClass returnData) {
        this.returnData = returnData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
