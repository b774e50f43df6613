package com.zenmefen.oim.more.network_services.change_msisdn.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Each text and the numbers array are null when their keys are absent.
 */
public class ChangeMsisdnResponse extends BaseModel {

    @SerializedName("actionText")
    private String actionText;

    @SerializedName("infoText")
    private String infoText;

    @SerializedName("numbers")
    private String[] numbers;

    @SerializedName("summaryText")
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
