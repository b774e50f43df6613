package com.zenmefen.oim.more.network_services.change_msisdn.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import unnamed.JsonKey;

/**
 * Holds the prefix list together with the action, info and summary texts for the number change
 * screen. Any absent key leaves its field null.
 */
public class NumberChangePrefixResponseModel extends BaseModel {

    @JsonKey("actionText")
    private String actionText;

    @JsonKey("infoText")
    private String infoText;

    @JsonKey("prefixList")
    private List<String> prefixList;

    @JsonKey("summaryText")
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
