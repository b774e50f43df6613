/*
 * Four strings that Gson reads from the appname, appdesc, appicon and appurl keys, with getters
 * only. A missing key stays null, and the icon and the link are kept as given, not parsed.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * One of the operator's other apps: its name, a line about it, its icon and its store link.
 */
public class AveaApp {

    @SerializedName("appname")
    private String appname;
    @SerializedName("appdesc")
    private String appdesc;
    @SerializedName("appicon")
    private String appicon;
    @SerializedName("appurl")
    private String appurl;

    public String getAppname() {
        return appname;
    }

    public String getAppdesc() {
        return appdesc;
    }

    public String getAppicon() {
        return appicon;
    }

    public String getAppurl() {
        return appurl;
    }
}
