package com.zenmefen.oim.more.help_and_support.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

public class NetworkIssueResponse extends BaseModel {

    /**
     * The JSON key data maps to networkIssueData, which is null when the key is absent.
     */
    @SerializedName("data")
    private NetworkIssueData networkIssueData;

    public NetworkIssueData getNetworkIssueData() {
        return networkIssueData;
    }

    public void setNetworkIssueData(NetworkIssueData networkIssueData) {
        this.networkIssueData = networkIssueData;
    }
}
