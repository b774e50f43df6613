package com.zenmefen.oim.campaign2.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddressResponseModel {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    /**
     * The JSON key is "returnData", not "data".
     */
    @SerializedName("returnData")
    private List<AddressItem> data;

    /**
     * A missing key leaves this false, the Java default for boolean.
     */
    @SerializedName("success")
    private boolean success;

    public String getCode() {
        return code;
    }

    public List<AddressItem>getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<AddressItem>data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
