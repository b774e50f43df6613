package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ThemeManager.Theme;

/**
 * User settings read by Gson. The theme arrives twice: as an index under "themeType" and as an
 * enum under "themeName".
 */
public class UserDetails {

    @SerializedName("callCenterName")
    private String callCenterName;


    @SerializedName("serviceName")
    private String serviceName;

    /**
     * An int, so a missing "themeType" gives 0, which cannot be told apart from a real 0.
     */
    @SerializedName("themeType")
    private int themeIndex;

    /**
     * Gson maps the "themeName" string onto a Theme constant; an unmatched name leaves the field
     * null.
     */
    @SerializedName("themeName")
    private Theme theme;

    /**
     * Null when the JSON has no "hiddenMenus", not an empty list.
     */
    @SerializedName("hiddenMenus")
    private List<Integer> hiddenMenus;

    public int getThemeIndex() {
        return themeIndex;
    }

    public void setThemeIndex(int themeIndex) {
        this.themeIndex = themeIndex;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public String getCallCenterName() {
        return callCenterName;
    }

    public void setCallCenterName(String callCenterName) {
        this.callCenterName = callCenterName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public List<Integer> getHiddenMenus() {
        return hiddenMenus;
    }

    public void setHiddenMenus(List<Integer> hiddenMenus) {
        this.hiddenMenus = hiddenMenus;
    }
}
