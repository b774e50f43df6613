package com.melveren.oim.models;

import com.tt.ohm.models.BillInfo.AdditionalCollection;

import unnamed.kv4;

/**
 * Immutable after construction apart from reflection; only amount and payment period have getters.
 */
public class BillInfoRequestModel {

    @kv4("AccountId")
    private String accountId;

    @kv4("AccountNo")
    private String accountNo;

    @kv4("AdditionalCollection")
    private AdditionalCollection additionalCollection;

    @kv4("BillAmount")
    private String billAmount;

    @kv4("BillId")
    private String billId;

    @kv4("BillNo")
    private String billNo;

    @kv4("BillType")
    private String billType;

    @kv4("CustomerAccessNumber")
    private String customerAccessNumber;

    @kv4("CustomerAccessType")
    private String customerAccessType;

    @kv4("DueDate")
    private String dueDate;

    @kv4("NameSurnameTitle")
    private String nameSurnameTitle;

    @kv4("PaymentPeriod")
    private String paymentPeriod;

    @kv4("GsmNo")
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
