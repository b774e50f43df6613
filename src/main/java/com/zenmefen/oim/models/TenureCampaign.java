/*
 * Adds the two banner texts to BaseModel's answer fields; either stays null when the answer omits
 * it.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * The line's tenure campaign as the dashboards show it: a banner text and its button's text.
 */
public class TenureCampaign extends BaseModel {

    @SerializedName("bannerText")
    private String bannerText;

    @SerializedName("bannerButtonText")
    private String bannerButtonText;

    public String getBannerText() {
        return bannerText;
    }

    public String getBannerButtonText() {
        return bannerButtonText;
    }
}
