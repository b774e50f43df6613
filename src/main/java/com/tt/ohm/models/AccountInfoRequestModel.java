package com.tt.ohm.models;

import java.util.List;

import unnamed.JsonKey;

public class AccountInfoRequestModel {
    /**
     * Wraps the list so it serializes as an object keyed "billInfo" inside "billInfoList", not as
     * a bare array.
     */
    public static class BillInfoModel{

        @JsonKey("billInfo")
        private List<UnpaidBill> billInfoList;

        public BillInfoModel(List<UnpaidBill> billInfoList) {
            this.billInfoList = billInfoList;
        }
    }

    public static class AccountInfo{
        @JsonKey("nameSurname")
        private String nameAndSurname;

        @JsonKey("accountNo")
        private String accountNo;

        @JsonKey("accountId")
        private String accountId;

        @JsonKey("billInfoList")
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

    @JsonKey("accountInfo")
    private AccountInfo accountInfo;

    public AccountInfoRequestModel(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

}
