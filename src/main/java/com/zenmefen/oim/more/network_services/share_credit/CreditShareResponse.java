package com.zenmefen.oim.more.network_services.share_credit;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

public class CreditShareResponse extends BaseModel {

    /**
     * Compared against the base return code, not against the "result" field.
     */
    private static final String SUCCESS_CODE = "0000";

    @SerializedName("result")
    private boolean result;

    /**
     * Success depends only on the return code; the "result" flag is read separately through
     * getResult.
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(getReturnCode());
    }

    public boolean getResult() {
        return result;
    }

}
