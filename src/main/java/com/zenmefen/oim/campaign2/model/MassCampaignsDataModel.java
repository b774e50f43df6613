package com.zenmefen.oim.campaign2.model;

import java.util.List;

import unnamed.JsonKey;

/**
 * Uses the same keys as MassCampaigns, but only the list has a getter.
 */
public class MassCampaignsDataModel {

    @JsonKey("icon")
    private String icon;

    @JsonKey("massCampaigns")
    private List<MassCampaign> massCampaigns;

    @JsonKey("title")
    private String title;

    public List<MassCampaign> getMassCampaigns() {
        return massCampaigns;
    }

}
