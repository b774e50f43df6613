package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Single bill entry from the dashboard bill response. Every field, including billAmount, is a
 * String and read-only, so numeric use needs parsing by the caller.
 */
public class DashboardBillInfo {

    @SerializedName("customerNumber")
    private String customerNumber;
    @SerializedName("name")
    private String name;
    @SerializedName("tariffName")
    private String tariffName;
    @SerializedName("monthName")
    private String monthName;
    @SerializedName("accessType")
    private String accessType;
    @SerializedName("paymentPeriod")
    private String paymentPeriod;
    @SerializedName("paymentStatus")
    private String paymentStatus;
    @SerializedName("dueDate")
    private String dueDate;
    /**
     * Kept as text exactly as sent; no date parsing happens here.
     */
    @SerializedName("cutOff")
    private String cutOff;
    @SerializedName("referenceNo")
    private String referenceNo;
    @SerializedName("billNo")
    private String billNo;
    @SerializedName("billAmountDisplay")
    private String billAmountDisplay;
    @SerializedName("telephoneNumber")
    private String telephoneNumber;
    @SerializedName("stan")
    private String stan;
    /**
     * Raw amount as text; billAmountDisplay is the separately supplied formatted form for display.
     */
    @SerializedName("billAmount")
    private String billAmount;
    @SerializedName("billStatus")
    private String billStatus;
    @SerializedName("billSecNo")
    private String billSecNo;
    @SerializedName("billType")
    private String billType;

    public String getAccessType() {
        return accessType;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillAmountDisplay() {
        return billAmountDisplay;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getBillSecNo() {
        return billSecNo;
    }

    public String getBillType() {
        return billType;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getCutOff() {
        return cutOff;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getName() {
        return name;
    }

    public String getPaymentPeriod() {
        return paymentPeriod;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getStan() {
        return stan;
    }

    public String getTariffName() {
        return tariffName;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getMonthName() {
        return monthName;
    }
}
