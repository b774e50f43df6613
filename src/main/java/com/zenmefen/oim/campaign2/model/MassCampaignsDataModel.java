package com.zenmefen.oim.campaign2.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Uses the same keys as MassCampaigns, but only the list has a getter.
 */
public class MassCampaignsDataModel {

    @SerializedName("icon")
    private String icon;

    @SerializedName("massCampaigns")
    private List<MassCampaign> massCampaigns;

    @SerializedName("title")
    private String title;

    public List<MassCampaign> getMassCampaigns() {
        return massCampaigns;
    }

}
