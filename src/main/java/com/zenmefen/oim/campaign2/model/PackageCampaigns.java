package com.zenmefen.oim.campaign2.model;

import com.zenmefen.oim.models.packages.BasePackage;

import java.util.List;

import unnamed.JsonKey;

/**
 * Fields are public and final, fixed once in the constructor; the constructor takes title before
 * icon.
 */
public class PackageCampaigns {

    @JsonKey("icon")
    public final String icon;

    @JsonKey("title")
    public final String title;


    @JsonKey("packages")
    public final List<BasePackage> packages;

    public PackageCampaigns(String title, String icon, List<BasePackage> packages) {
        this.title = title;
        this.icon = icon;
        this.packages = packages;
    }

}
