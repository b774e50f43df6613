package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Common result fields; subclasses such as CurrentBillResponseModel add their payload to these.
 */
public class BaseResponse {

    @SerializedName("ProcessUniqueIdentifier")
    private String processUniqueIdentifierString;

    /**
     * Defaults to 0 when no value has been set.
     */
    @SerializedName("ResultCode")
    private int resultCode;

    @SerializedName("ResultMessage")
    private String resultMessage;

    public String getProcessUniqueIdentifier() {return processUniqueIdentifierString;}

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setProcessUniqueIdentifier(String processUniqueIdentifierString) {
        this.processUniqueIdentifierString = processUniqueIdentifierString;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
