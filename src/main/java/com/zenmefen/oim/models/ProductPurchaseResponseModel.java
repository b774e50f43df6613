package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Purchase response from Gson, plus a billing account chosen on the client.
 */
public class ProductPurchaseResponseModel extends BaseModel {

    @SerializedName("purchaseRequisitionId")
    private int purchaseRequisitionId;

    @SerializedName("billingAccountCount")
    private int billingAccountCount;

    @SerializedName("tckn")
    private String tckn;

    @SerializedName("email")
    private String email;

    /**
     * Stored as a double, so the price is not an exact decimal value.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("productId")
    private int productId;

    @SerializedName("offerId")
    private long offerId;

    @SerializedName("billingAccounts")
    private List<ProductPurchaseBillingAccount> billingAccounts;

    private ProductPurchaseBillingAccount selectedBillingAccount;

    public int getPurchaseRequisitionId() {
        return purchaseRequisitionId;
    }

    public int getBillingAccountCount() {
        return billingAccountCount;
    }

    public String getTckn() {
        return tckn;
    }

    public String getEmail() {
        return email;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public long getOfferId() {
        return offerId;
    }

    public List<ProductPurchaseBillingAccount> getBillingAccounts() {
        return billingAccounts;
    }

    public ProductPurchaseBillingAccount getSelectedBillingAccount() {
        return selectedBillingAccount;
    }

    /**
     * The setter name differs from the getter name; both refer to selectedBillingAccount.
     */
    public void setSelectedAccount(ProductPurchaseBillingAccount selectedBillingAccount) {
        this.selectedBillingAccount = selectedBillingAccount;
    }
}
