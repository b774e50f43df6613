package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * One dashboard banner; the JSON names differ from the Java fields (Image is logo, Url is
 * redirectLink, Name is title).
 */
public class DashboardBannerModel {

    @SerializedName("Image")
    private String logo;

    /**
     * Defaults to 0 when missing, so unordered banners sort together at 0.
     */
    @SerializedName("Order")
    private int order;

    @SerializedName("Url")
    private String redirectLink;

    @SerializedName("Name")
    private String title;

    public String getLogo() {
        return logo;
    }

    public int getOrder() {
        return order;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getTitle() {
        return title;
    }
}
