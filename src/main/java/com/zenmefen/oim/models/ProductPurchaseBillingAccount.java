package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Billing account entry; billingAccountId defaults to 0 when missing in JSON.
 */
public class ProductPurchaseBillingAccount {
    @SerializedName("adslNo")
    private String adslNo;
    @SerializedName("billingAccountId")
    private long billingAccountId;


    public long getBillingAccountId() {
        return billingAccountId;
    }

    public String getAdslNo() {
        return adslNo;
    }
}
