package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Screen identifier pair; both fields are final and fixed at construction.
 */
public class ScreenViewInfoModel {
    @SerializedName("screenId")
    private final String screenId;
    @SerializedName("screenName")
    private final String screenName;

    public ScreenViewInfoModel(String screenId, String screenName) {
        this.screenId = screenId;
        this.screenName = screenName;
    }

    /**
     * True only when both values are non-null; an empty string still counts as present.
     */
    public boolean isNotEmpty() {
        return screenId != null && screenName != null;
    }
}
