package com.tt.ohm.models;

import unnamed.JsonField;

public class UnpaidBill {

    // serialized under the "companyId" key
    @JsonField("companyId")
    private String channel;

    /**
     * An int, so the amount carries no fractional part.
     */
    @JsonField("billAmount")
    private int billAmount;

    @JsonField("additionalCollection")
    private BillInfo.AdditionalCollection additionalCollection;

    @JsonField("billId")
    private String billId;

    @JsonField("billNo")
    private String billNo;

    @JsonField("dueDate")
    private String dueDate;

    @JsonField("gsmNo")
    private String gsmNo;

    @JsonField("paymentPeriod")
    private String paymentPeriod;


    /**
     * Arguments are stored in the same order as declared; channel ends up under the "companyId"
     * key, not under a "channel" key.
     */
    public UnpaidBill(String channel, int billAmount, BillInfo.AdditionalCollection additionalCollection, String billId, String billNo, String dueDate, String gsmNo, String paymentPeriod) {
        this.channel            = channel;
        this.billAmount         = billAmount;
        this.additionalCollection = additionalCollection;
        this.billId             = billId;
        this.billNo             = billNo;
        this.dueDate            = dueDate;
        this.gsmNo              = gsmNo;
        this.paymentPeriod      = paymentPeriod;
    }

}
