package com.melveren.oim.models;

import com.melveren.oim.ith.model.IthDetail;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding the interaction history details under "BusinessInteractionHistories". The list
 * is null when the key is absent.
 */
public class IthDetailResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    private String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    private int resultCode;

    @SerializedName("ResultMessage")
    private String resultMessage;

    @SerializedName("BusinessInteractionHistories")
    private List<IthDetail> ithDetails;

    public List<IthDetail> getIthDetails() {
        return ithDetails;
    }

    public String getProcessUniqueIdentifierString() {
        return processUniqueIdentifierString;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setIthDetails(List<IthDetail> ithDetails) {
        this.ithDetails = ithDetails;
    }

    public void setProcessUniqueIdentifierString(String processUniqueIdentifierString) {
        this.processUniqueIdentifierString = processUniqueIdentifierString;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
