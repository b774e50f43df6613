package com.zenmefen.oim.more.network_services.gift_data.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * An absent "result" key reads as false.
 */
public class GiftDataResponse extends BaseModel {

    @SerializedName("result")
    private boolean result;

    public boolean getResult() {
        return result;
    }

}
