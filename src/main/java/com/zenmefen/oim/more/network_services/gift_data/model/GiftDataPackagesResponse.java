package com.zenmefen.oim.more.network_services.gift_data.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The result list is null when the "result" key is absent.
 */
public class GiftDataPackagesResponse extends BaseModel {

    @SerializedName("result")
    private List<GiftDataPackageModel> result;

    public List<GiftDataPackageModel> getResult() {
        return result;
    }
}
