/*
 * Holds one named package group of the prepaid usage answer, with the packages under it.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One package group of the prepaid usage response with the packages under it.
 */
public class Package {

    @SerializedName("name")
    private String name;

    /**
     * When the answer leaves out the key and the object is built through its constructor, this
     * list stays empty rather than null.
     */
    @SerializedName("packageList")
    private List<PackageDetail> packageList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<PackageDetail> getPackageList() {
        return packageList;
    }
}
