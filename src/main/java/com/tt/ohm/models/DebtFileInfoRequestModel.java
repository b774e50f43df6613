package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Outgoing request body; all fields are set once in the constructor and never changed.
 */
public class DebtFileInfoRequestModel {

    /**
     * Singular objects serialized under "...List" keys; the nested types come from DebtFileInfo.
     */
    @SerializedName("currencyAmountInformationList")
    private DebtFileInfo.CurrencyAmountInformationObject currencyAmountInfoObject;

    @SerializedName("debtorIdentityInformationList")
    private DebtFileInfo.DebtorIdentityInformationListObject debtorIdentityInformation;

    @SerializedName("fileNo")
    private String fileNo;

    /**
     * Amounts travel as strings, so their formatting is whatever the caller passes in.
     */
    @SerializedName("totalAmount")
    private String totalAmount;

    @SerializedName("partialPaymentAmount")
    private String partialPaymentAmount;

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("terminationDate")
    private String terminationDate;

    @SerializedName("customerNo")
    private String customerNo;

    /**
     * Argument order matters: six consecutive String parameters are easy to swap silently.
     */
    public DebtFileInfoRequestModel(DebtFileInfo.CurrencyAmountInformationObject currencyAmountInfoObject, DebtFileInfo.DebtorIdentityInformationListObject debtorIdentityInformation, String fileNo, String totalAmount, String partialPaymentAmount, String companyId, String terminationDate, String customerNo) {
        this.currencyAmountInfoObject = currencyAmountInfoObject;
        this.debtorIdentityInformation = debtorIdentityInformation;
        this.fileNo = fileNo;
        this.totalAmount = totalAmount;
        this.partialPaymentAmount = partialPaymentAmount;
        this.companyId = companyId;
        this.terminationDate = terminationDate;
        this.customerNo = customerNo;
    }
}
