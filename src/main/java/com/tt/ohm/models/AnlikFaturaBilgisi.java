package com.tt.ohm.models;

import unnamed.JsonKey;

public class AnlikFaturaBilgisi {

    /**
     * Code, paging counts and amounts are all kept as strings, exactly as received; callers must
     * parse any numbers themselves.
     */
    @JsonKey("code")
    public String code;
    @JsonKey("description")
    public String description;
    @JsonKey("extras")
    public String extras;
    @JsonKey("iTotalDisplayRecords")
    public String iTotalDisplayRecords;
    @JsonKey("iTotalRecords")
    public String iTotalRecords;
    /**
     * Single object, not a list, despite the record-count fields beside it.
     */
    @JsonKey("returnData")
    public AnlikFaturaBilgisiData returnData;
    @JsonKey("success")
    public boolean success;

    /**
     * Inner, non-static: instances need an enclosing AnlikFaturaBilgisi.
     */
    public class AnlikFaturaBilgisiData {

        @JsonKey("billingAccountCategory")
        public String billingAccountCategory;
        @JsonKey("billingAccountID")
        public String billingAccountID;
        @JsonKey("calcDelayAmount")
        public String calcDelayAmount;
        @JsonKey("calcRediscountAmount")
        public String calcRediscountAmount;
        @JsonKey("closureAmount")
        public String closureAmount;
        @JsonKey("currency")
        public String currency;
        @JsonKey("delayAmount")
        public String delayAmount;
        @JsonKey("invoiceNo")
        public String invoiceNo;
        @JsonKey("invoiceStatus")
        public String invoiceStatus;
        @JsonKey("invoiceType")
        public String invoiceType;
        @JsonKey("paymentDueDate")
        public String paymentDueDate;
        @JsonKey("period")
        public String period;
        @JsonKey("rediscountAmount")
        public String rediscountAmount;
        @JsonKey("remainingInvoiceAmount")
        public String remainingInvoiceAmount;
        @JsonKey("remainingPaymentDueDate")
        public String remainingPaymentDueDate;
        @JsonKey("subscriptionId")
        public String subscriptionId;
        @JsonKey("totalInvoiceAmount")
        public String totalInvoiceAmount;
    }
}
