package com.zenmefen.oim.more.network_services.intra_network_number_search;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * The result is kept as the raw string from the response.
 */
public class IntraNetworkResponseModel extends BaseModel {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
