package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class AnlikFaturaBilgisi {

    /**
     * Code, paging counts and amounts are all kept as strings, exactly as received; callers must
     * parse any numbers themselves.
     */
    @SerializedName("code")
    public String code;
    @SerializedName("description")
    public String description;
    @SerializedName("extras")
    public String extras;
    @SerializedName("iTotalDisplayRecords")
    public String iTotalDisplayRecords;
    @SerializedName("iTotalRecords")
    public String iTotalRecords;
    /**
     * Single object, not a list, despite the record-count fields beside it.
     */
    @SerializedName("returnData")
    public AnlikFaturaBilgisiData returnData;
    @SerializedName("success")
    public boolean success;

    /**
     * Inner, non-static: instances need an enclosing AnlikFaturaBilgisi.
     */
    public class AnlikFaturaBilgisiData {

        @SerializedName("billingAccountCategory")
        public String billingAccountCategory;
        @SerializedName("billingAccountID")
        public String billingAccountID;
        @SerializedName("calcDelayAmount")
        public String calcDelayAmount;
        @SerializedName("calcRediscountAmount")
        public String calcRediscountAmount;
        @SerializedName("closureAmount")
        public String closureAmount;
        @SerializedName("currency")
        public String currency;
        @SerializedName("delayAmount")
        public String delayAmount;
        @SerializedName("invoiceNo")
        public String invoiceNo;
        @SerializedName("invoiceStatus")
        public String invoiceStatus;
        @SerializedName("invoiceType")
        public String invoiceType;
        @SerializedName("paymentDueDate")
        public String paymentDueDate;
        @SerializedName("period")
        public String period;
        @SerializedName("rediscountAmount")
        public String rediscountAmount;
        @SerializedName("remainingInvoiceAmount")
        public String remainingInvoiceAmount;
        @SerializedName("remainingPaymentDueDate")
        public String remainingPaymentDueDate;
        @SerializedName("subscriptionId")
        public String subscriptionId;
        @SerializedName("totalInvoiceAmount")
        public String totalInvoiceAmount;
    }
}
