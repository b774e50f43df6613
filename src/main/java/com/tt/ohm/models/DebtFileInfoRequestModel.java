package com.tt.ohm.models;

import unnamed.JsonKey;

/**
 * Outgoing request body; all fields are set once in the constructor and never changed.
 */
public class DebtFileInfoRequestModel {

    /**
     * Singular objects serialized under "...List" keys; the nested types come from DebtFileInfo.
     */
    @JsonKey("currencyAmountInformationList")
    private DebtFileInfo.CurrencyAmountInformationObject currencyAmountInfoObject;

    @JsonKey("debtorIdentityInformationList")
    private DebtFileInfo.DebtorIdentityInformationListObject debtorIdentityInformation;

    @JsonKey("fileNo")
    private String fileNo;

    /**
     * Amounts travel as strings, so their formatting is whatever the caller passes in.
     */
    @JsonKey("totalAmount")
    private String totalAmount;

    @JsonKey("partialPaymentAmount")
    private String partialPaymentAmount;

    @JsonKey("companyId")
    private String companyId;

    @JsonKey("terminationDate")
    private String terminationDate;

    @JsonKey("customerNo")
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
