package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dashboard bill summary; count and totals come from the payload and are not derived from the
 * list.
 */
public class DashboardBillInfoModel extends BaseModel {

    @SerializedName("count")
    private int count;
    /**
     * Boxed Double, null if absent.
     */
    @SerializedName("totalAmount")
    private Double totalAmount;
    @SerializedName("totalAmountDisplay")
    private String totalAmountDisplay;

    public List<DashboardBillInfo> getUnpaidBillList() {
        return unpaidBillList;
    }

    /**
     * Filled from "billInfoList"; null when the key is missing.
     */
    @SerializedName(value = "billInfoList")
    private List<DashboardBillInfo> unpaidBillList;

    public int getBillCount() {
        return count;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getTotalAmountDisplay() {
        return totalAmountDisplay;
    }
}
