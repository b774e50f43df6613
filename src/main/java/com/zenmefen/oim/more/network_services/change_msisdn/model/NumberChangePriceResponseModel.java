package com.zenmefen.oim.more.network_services.change_msisdn.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * The price stays a string, so no numeric parsing happens here. An absent warning key reads as
 * false.
 */
public class NumberChangePriceResponseModel extends BaseModel {

    @SerializedName("actionMessage")
    private String actionMessage;

    @SerializedName("price")
    private String price;

    @SerializedName("warning")
    private boolean warning;

    public String getActionMessage() {
        return actionMessage;
    }

    public String getPrice() {
        return price;
    }

    public boolean isWarning() {
        return warning;
    }
}
