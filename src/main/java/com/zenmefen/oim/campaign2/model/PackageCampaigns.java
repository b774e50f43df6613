package com.zenmefen.oim.campaign2.model;

import com.zenmefen.oim.models.packages.BasePackage;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are public and final, fixed once in the constructor; the constructor takes title before
 * icon.
 */
public class PackageCampaigns {

    @SerializedName("icon")
    public final String icon;

    @SerializedName("title")
    public final String title;


    @SerializedName("packages")
    public final List<BasePackage> packages;

    public PackageCampaigns(String title, String icon, List<BasePackage> packages) {
        this.title = title;
        this.icon = icon;
        this.packages = packages;
    }

}
