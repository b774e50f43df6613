package com.melveren.oim.models;

import unnamed.kv4;

/**
 * One dashboard banner; the JSON names differ from the Java fields (Image is logo, Url is
 * redirectLink, Name is title).
 */
public class DashboardBannerModel {

    @kv4("Image")
    private String logo;

    /**
     * Defaults to 0 when missing, so unordered banners sort together at 0.
     */
    @kv4("Order")
    private int order;

    @kv4("Url")
    private String redirectLink;

    @kv4("Name")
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
