package com.zenmefen.oim.more.network_services.change_msisdn.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The MSISDN list is returned as deserialized and may be null.
 */
public class MsisdnSearchResponseModel extends BaseModel {

    @SerializedName("msisdnList")
    private List<String> msisdnList;

    public List<String> getMsisdnList() {
        return msisdnList;
    }
}
