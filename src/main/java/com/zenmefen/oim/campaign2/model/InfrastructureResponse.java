package com.zenmefen.oim.campaign2.model;

import com.google.gson.annotations.SerializedName;

/**
 * All four fields are plain strings passed through as sent, with no parsing or validation of the
 * result values here.
 */
public class InfrastructureResponse {

    @SerializedName("infraResult")
    private String infraResult;

    @SerializedName("resultHeader")
    private String resultHeader;

    @SerializedName("resultInfo")
    private String resultInfo;

    @SerializedName("resultText")
    private String resultText;

    public String getInfraResult() {
        return infraResult;
    }

    public String getResultHeader() {
        return resultHeader;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public String getResultText() {
        return resultText;
    }

    public void setInfraResult(String infraResult) {
        this.infraResult = infraResult;
    }

    public void setResultHeader(String resultHeader) {
        this.resultHeader = resultHeader;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

}
