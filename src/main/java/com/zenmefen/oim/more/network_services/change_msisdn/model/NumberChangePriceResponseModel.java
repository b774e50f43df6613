package com.zenmefen.oim.more.network_services.change_msisdn.model;

import com.zenmefen.oim.models.BaseModel;

import unnamed.JsonKey;

/**
 * The price stays a string, so no numeric parsing happens here. An absent warning key reads as
 * false.
 */
public class NumberChangePriceResponseModel extends BaseModel {

    @JsonKey("actionMessage")
    private String actionMessage;

    @JsonKey("price")
    private String price;

    @JsonKey("warning")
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
