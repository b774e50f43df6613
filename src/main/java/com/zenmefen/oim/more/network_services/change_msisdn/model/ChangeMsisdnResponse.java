package com.zenmefen.oim.more.network_services.change_msisdn.model;

import com.zenmefen.oim.models.BaseModel;

import unnamed.JsonKey;

/**
 * Each text and the numbers array are null when their keys are absent.
 */
public class ChangeMsisdnResponse extends BaseModel {

    @JsonKey("actionText")
    private String actionText;

    @JsonKey("infoText")
    private String infoText;

    @JsonKey("numbers")
    private String[] numbers;

    @JsonKey("summaryText")
    private String summaryText;

    public String getActionText() {
        return actionText;
    }

    public String getInfoText() {
        return infoText;
    }

    public String[] getNumbers() {
        return numbers;
    }

    public String getSummaryText() {
        return summaryText;
    }
}
