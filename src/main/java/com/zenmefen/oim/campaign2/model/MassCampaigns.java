package com.zenmefen.oim.campaign2.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds three separate lists under different keys; there are setters only for icon and title, so
 * the lists can be set only by parsing.
 */
public class MassCampaigns {

    @SerializedName("icon")
    private String icon;

    /**
     * The JSON key "massCampaigns" maps to the field named campaigns.
     */
    @SerializedName("massCampaigns")
    private List<MassCampaign> campaigns;

    @SerializedName("primeCampaigns")
    private List<MassCampaign> primeCampaigns;

    @SerializedName("selfyCampaigns")
    private List<MassCampaign> selfyCampaigns;

    @SerializedName("title")
    private String title;

    public List<MassCampaign> getCampaigns() {
        return campaigns;
    }

    public String getIcon() {
        return icon;
    }

    public List<MassCampaign> getPrimeCampaigns() {
        return primeCampaigns;
    }

    public List<MassCampaign> getSelfyCampaigns() {
        return selfyCampaigns;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
