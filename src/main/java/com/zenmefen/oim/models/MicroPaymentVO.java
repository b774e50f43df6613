/*
 * Holds one mobile payment row charged to the line, with every value kept as the text the service
 * sends.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * One mobile payment charged to the line: when, to which service, through which operator and how
 * much.
 */
public class MicroPaymentVO {

    @SerializedName("date")
    private String date;
    @SerializedName("serviceName")
    private String serviceName;
    @SerializedName("operator")
    private String operator;
    /**
     * The amount is text, so sorting or adding amounts needs parsing first.
     */
    @SerializedName("amount")
    private String amount;

    public String getDate() {
        return date;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getOperator() {
        return operator;
    }

    public String getAmount() {
        return amount;
    }
}
