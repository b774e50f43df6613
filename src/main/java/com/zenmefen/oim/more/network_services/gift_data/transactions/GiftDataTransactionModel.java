package com.zenmefen.oim.more.network_services.gift_data.transactions;

import unnamed.JsonKey;

/**
 * Holds one gift data transfer row read from "sendDataReportVOs".
 */
public class GiftDataTransactionModel {

    @JsonKey("completed")
    private String completed;

    @JsonKey("data")
    private int data;

    @JsonKey("date")
    private String date;

    @JsonKey("requestType")
    private String requestType;

    @JsonKey("requestTypeDesc")
    private String requestTypeDesc;

    @JsonKey("secondMsisdn")
    private String secondMsisdn;

    @JsonKey("status")
    private String status;

    @JsonKey("statusDesc")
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
