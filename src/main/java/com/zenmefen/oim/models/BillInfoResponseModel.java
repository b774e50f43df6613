package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding paid and unpaid bill groups mapped by Gson from "paidBillList" and
 * "unPaidBillList".
 */
public class BillInfoResponseModel extends BaseModel {
    @SerializedName("paidBillList")
    private BillInfo paidBills;
    @SerializedName("unPaidBillList")
    private BillInfo unpaidBills;

    public BillInfo getUnpaidBill() {
        return unpaidBills;
    }

    public BillInfo getPaidBill() {
        return paidBills;
    }

    /**
     * Inner, non-static class, so each instance is tied to an outer response object.
     */
    public class BillInfo {
        @SerializedName("billInfo")
        private List<BillInfoBean> billList;
        @SerializedName("totalAmount")
        private Double totalAmount;
        @SerializedName("totalAmountDisplay")
        private String totalAmountDisplay;
        /**
         * Absent "count" leaves this at 0; absent lists and totals stay null.
         */
        @SerializedName("count")
        private int billCount;

        public List<BillInfoBean> getBillList() {
            return billList;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public String getTotalAmountDisplay() {
            return totalAmountDisplay;
        }

        public int getBillCount() {
            return billCount;
        }
    }
}
