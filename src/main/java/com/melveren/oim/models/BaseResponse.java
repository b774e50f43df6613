package com.melveren.oim.models;

import unnamed.kv4;

/**
 * Common result fields; subclasses such as CurrentBillResponseModel add their payload to these.
 */
public class BaseResponse {

    @kv4("ProcessUniqueIdentifier")
    private String processUniqueIdentifierString;

    /**
     * Defaults to 0 when no value has been set.
     */
    @kv4("ResultCode")
    private int resultCode;

    @kv4("ResultMessage")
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
