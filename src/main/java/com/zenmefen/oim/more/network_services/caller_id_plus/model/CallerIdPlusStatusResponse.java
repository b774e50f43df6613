package com.zenmefen.oim.more.network_services.caller_id_plus.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Status is null when the response carries no "status" key or the value matches no constant.
 */
public class CallerIdPlusStatusResponse extends BaseModel {

    @SerializedName("status")
    private CallerIdPlusSubscriptionType status;

    public CallerIdPlusSubscriptionType getStatus() {
        return status;
    }

    public void setStatus(CallerIdPlusSubscriptionType status) {
        this.status = status;
    }
}
