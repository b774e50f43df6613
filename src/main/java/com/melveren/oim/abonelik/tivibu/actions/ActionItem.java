/*
 * Models one row of the TV service's details as Gson reads it from the keys named in
 * SerializedName. There are no setters, and a missing key makes its getter return null.
 */
package com.melveren.oim.abonelik.tivibu.actions;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the TV service's details: its title and value, and what tapping it does (action, extra).
 */
public class ActionItem {
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;
    @SerializedName("action")
    private String action;
    @SerializedName("extra")
    private String extra;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getAction() {
        return action;
    }

    public String getExtra() {
        return extra;
    }
}
