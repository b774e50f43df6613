package com.zenmefen.oim.campaign2.model;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CampaignsResponse {

    @SerializedName("featuredCampaignList")
    private List<Campaign> featuredCampaigns;

    @SerializedName("paketmatikCampaignList")
    private List<Campaign> paketmatikCampaignList;

    @SerializedName("liraBaremCampaignList")
    private List<LiraScaleCampaign> liraScaleCampaigns;

    @SerializedName("monetizationCampaignList")
    private List<Campaign> monetizationCampaigns;

    /**
     * The key contains hyphens, so it cannot match a Java field name and must stay in the
     * annotation.
     */
    @SerializedName("campaign-packages")
    private PackageCampaigns advantageousCampaigns;

    @SerializedName("campaignList")
    private List<Campaign> campaigns;

    /**
     * The JSON key is "silSupurExtraList", matching the SIL_SUPUR_EXTRA campaign type.
     */
    @SerializedName("silSupurExtraList")
    private List<Campaign> extraFeaturedCampaigns;

    @SerializedName("massCampaigns")
    private MassCampaigns massCampaigns;

    @SerializedName("message")
    private String message;

    /**
     * A missing key leaves this 0, the Java default for int.
     */
    @SerializedName("returnCode")
    private int returnCode;

    public PackageCampaigns getAdvantageousCampaigns() {
        return advantageousCampaigns;
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    /**
     * Only this getter is marked nullable, yet any list here stays null when its key is absent.
     */
    @Nullable
    public List<Campaign> getExtraFeaturedCampaigns() {
        return extraFeaturedCampaigns;
    }

    public List<Campaign> getFeaturedCampaigns() {
        return featuredCampaigns;
    }

    public List<LiraScaleCampaign> getLiraScaleCampaigns() {
        return liraScaleCampaigns;
    }

    public MassCampaigns getMassCampaigns() {
        return massCampaigns;
    }

    public String getMessage() {
        return message;
    }

    public List<Campaign> getMonetizationCampaigns() {
        return monetizationCampaigns;
    }

    public List<Campaign> getPaketmatikCampaignList() {
        return paketmatikCampaignList;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

}
