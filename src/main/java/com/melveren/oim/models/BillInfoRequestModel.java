package com.melveren.oim.models;

import com.tt.ohm.models.BillInfo.AdditionalCollection;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable after construction apart from reflection; only amount and payment period have getters.
 */
public class BillInfoRequestModel {

    @SerializedName("AccountId")
    private String accountId;

    @SerializedName("AccountNo")
    private String accountNo;

    @SerializedName("AdditionalCollection")
    private AdditionalCollection additionalCollection;

    @SerializedName("BillAmount")
    private String billAmount;

    @SerializedName("BillId")
    private String billId;

    @SerializedName("BillNo")
    private String billNo;

    @SerializedName("BillType")
    private String billType;

    @SerializedName("CustomerAccessNumber")
    private String customerAccessNumber;

    @SerializedName("CustomerAccessType")
    private String customerAccessType;

    @SerializedName("DueDate")
    private String dueDate;

    @SerializedName("NameSurnameTitle")
    private String nameSurnameTitle;

    @SerializedName("PaymentPeriod")
    private String paymentPeriod;

    @SerializedName("GsmNo")
    private String gsmNo;

    /**
     * Thirteen positional String-heavy parameters; swapping two adjacent ones compiles but puts
     * values under the wrong keys.
     */
    public BillInfoRequestModel(String accountId, String accountNo, AdditionalCollection additionalCollection, String billAmount, String billId, String billNo, String billType, String customerAccessNumber, String customerAccessType, String dueDate, String nameSurnameTitle, String paymentPeriod, String gsmNo){
        this.accountId = accountId;
        this.accountNo = accountNo;
        this.additionalCollection = additionalCollection;
        this.billAmount = billAmount;
        this.billId = billId;
        this.billNo = billNo;
        this.billType = billType;
        this.customerAccessNumber = customerAccessNumber;
        this.customerAccessType = customerAccessType;
        this.dueDate = dueDate;
        this.nameSurnameTitle = nameSurnameTitle;
        this.paymentPeriod = paymentPeriod;
        this.gsmNo = gsmNo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getPaymentPeriod() {
        return paymentPeriod;
    }
}
