package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Campaign response: a billing account contains subscriptions, and each subscription has a product
 * definition and characteristic values. The nested keys end in "Field".
 */
public class KampanyaResponseModel {
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("SessionIdentifier")
    public String sessionIdentifier;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * Inner, non-static classes, so reflective deserialization must be able to create them without
     * an enclosing instance.
     */
    public class UnderlyingResponse {
        @SerializedName("resultCodeField")
        public int resultCode;

        @SerializedName("resultDescField")
        public String resultDesc;

        @SerializedName("billingAccountField")
        public List<BillingAccount> billingAccount;
    }

    public class BillingAccount {
        @SerializedName("idField")
        public String id;

        @SerializedName("subscriptionInfoField")
        public List<SubscriptionInfo> subscriptionInfo;
    }

    public class SubscriptionInfo {
        @SerializedName("idField")
        public String id;

        @SerializedName("productDefinitionField")
        public ProductDefinition productDefinition;

        @SerializedName("productCharValueField")
        public List<ProductCharValue> productCharValue;
    }

    public class ProductDefinition {
        @SerializedName("productSpecIdField")
        public String productSpecId;

        @SerializedName("productOfferIdField")
        public String productOfferId;

        @SerializedName("productNameField")
        public String productName;

        @SerializedName("descriptionField")
        public String description;

        @SerializedName("commitmentField")
        public String commitment;

        @SerializedName("commitmentEndDateField")
        public String commitmentEndDate;

        @SerializedName("commitmentDiscountEndDateField")
        public String commitmentDiscountEndDate;

        @SerializedName("productStatusField")
        public String productStatus;

        @SerializedName("resourceSpecIdField")
        public String resourceSpecId;

        @SerializedName("productSerialNumberField")
        public String productSerialNumber;

        @SerializedName("productOfferTypeField")
        public String productOfferType;

        @SerializedName("productNumberField")
        public String productNumber;

    }

    public class ProductCharValue {
        @SerializedName("charValNameField")
        public String charValName;

        @SerializedName("charValField")
        public String charVal;

    }

    // region Cache
    public static KampanyaResponseModel cachedInstance;
    public static String cachedKey;


    /**
     * Single-slot cache: a hit requires a non-null cachedKey equal to key. Any other case returns
     * null.
     */
    public static KampanyaResponseModel getCached(String key) {
        if(cachedKey != null && cachedKey.equals(key)) {
            if(cachedInstance == null) {
                return null;
            }
            return cachedInstance;
        }
        return null;
    }

    // endregion
}
