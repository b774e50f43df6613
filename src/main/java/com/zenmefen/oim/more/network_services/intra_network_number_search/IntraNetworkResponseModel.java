package com.zenmefen.oim.more.network_services.intra_network_number_search;

import com.zenmefen.oim.models.BaseModel;

import unnamed.JsonKey;

/**
 * The result is kept as the raw string from the response.
 */
public class IntraNetworkResponseModel extends BaseModel {

    @JsonKey("result")
    private String result;

    public String getResult() {
        return result;
    }
}
