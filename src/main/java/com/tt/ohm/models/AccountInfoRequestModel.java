package com.tt.ohm.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AccountInfoRequestModel {
    /**
     * Wraps the list so it serializes as an object keyed "billInfo" inside "billInfoList", not as
     * a bare array.
     */
    public static class BillInfoModel{

        @SerializedName("billInfo")
        private List<UnpaidBill> billInfoList;

        public BillInfoModel(List<UnpaidBill> billInfoList) {
            this.billInfoList = billInfoList;
        }
    }

    public static class AccountInfo{
        @SerializedName("nameSurname")
        private String nameAndSurname;

        @SerializedName("accountNo")
        private String accountNo;

        @SerializedName("accountId")
        private String accountId;

        @SerializedName("billInfoList")
        private BillInfoModel billInfoModel;

        /**
         * Always wraps unpaidBills, even when it is null or empty, so "billInfoList" is never
         * omitted.
         */
        public AccountInfo(String nameAndSurname, String accountNo, String accountId, List<UnpaidBill> unpaidBills) {
            this.nameAndSurname = nameAndSurname;
            this.accountNo = accountNo;
            this.accountId = accountId;
            this.billInfoModel = new BillInfoModel(unpaidBills);
        }
    }

    @SerializedName("accountInfo")
    private AccountInfo accountInfo;

    public AccountInfoRequestModel(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

}
