package com.zenmefen.oim.more.network_services.change_msisdn.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the prefix list together with the action, info and summary texts for the number change
 * screen. Any absent key leaves its field null.
 */
public class NumberChangePrefixResponseModel extends BaseModel {

    @SerializedName("actionText")
    private String actionText;

    @SerializedName("infoText")
    private String infoText;

    @SerializedName("prefixList")
    private List<String> prefixList;

    @SerializedName("summaryText")
    private String summaryText;

    public String getActionText() {
        return actionText;
    }

    public String getInfoText() {
        return infoText;
    }

    public List<String> getPrefixList() {
        return prefixList;
    }

    public String getSummaryText() {
        return summaryText;
    }

}
