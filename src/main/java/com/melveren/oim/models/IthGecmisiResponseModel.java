package com.melveren.oim.models;

import com.melveren.oim.ith.model.Ith;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Interaction history list response. Its fields are public and also have accessors, and the list
 * stays null if "BusinessInteractions" is missing.
 */
public class IthGecmisiResponseModel {
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("BusinessInteractions")
    public List<Ith> iths;

    public List<Ith> getIths() {
        return iths;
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

    public void setIths(List<Ith> iths) {
        this.iths = iths;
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
