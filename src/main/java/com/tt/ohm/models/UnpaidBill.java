package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class UnpaidBill {

    // serialized under the "companyId" key
    @SerializedName("companyId")
    private String channel;

    /**
     * An int, so the amount carries no fractional part.
     */
    @SerializedName("billAmount")
    private int billAmount;

    @SerializedName("additionalCollection")
    private BillInfo.AdditionalCollection additionalCollection;

    @SerializedName("billId")
    private String billId;

    @SerializedName("billNo")
    private String billNo;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("gsmNo")
    private String gsmNo;

    @SerializedName("paymentPeriod")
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
