package com.zenmefen.oim.more.network_services.gift_data.transactions;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one gift data transfer row read from "sendDataReportVOs".
 */
public class GiftDataTransactionModel {

    @SerializedName("completed")
    private String completed;

    @SerializedName("data")
    private int data;

    @SerializedName("date")
    private String date;

    @SerializedName("requestType")
    private String requestType;

    @SerializedName("requestTypeDesc")
    private String requestTypeDesc;

    @SerializedName("secondMsisdn")
    private String secondMsisdn;

    @SerializedName("status")
    private String status;

    @SerializedName("statusDesc")
    private String statusDesc;

    public String getCompleted() {
        return completed;
    }

    /**
     * Returns the bare number, which is meant to be shown with getDataUnit.
     */
    public String getDataText() {
        return String.valueOf(data);
    }

    /**
     * The unit depends only on size: 20 or less shows GB and more shows MB, so 5 is "GB" and 500
     * is "MB". Zero and negative amounts also show GB.
     */
    public String getDataUnit() {
        return data <= 20 ? "GB" : "MB";
    }

    public int getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getRequestTypeDesc() {
        return requestTypeDesc;
    }

    public String getSecondMsisdn() {
        return secondMsisdn;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

}
