package com.melveren.oim.models;

import java.util.List;

import unnamed.JsonKey;

/**
 * Campaign response: a billing account contains subscriptions, and each subscription has a product
 * definition and characteristic values. The nested keys end in "Field".
 */
public class KampanyaResponseModel {
    @JsonKey("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @JsonKey("ResultCode")
    public int resultCode;

    @JsonKey("ResultMessage")
    public String resultMessage;

    @JsonKey("SessionIdentifier")
    public String sessionIdentifier;

    @JsonKey("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * Inner, non-static classes, so reflective deserialization must be able to create them without
     * an enclosing instance.
     */
    public class UnderlyingResponse {
        @JsonKey("resultCodeField")
        public int resultCode;

        @JsonKey("resultDescField")
        public String resultDesc;

        @JsonKey("billingAccountField")
        public List<BillingAccount> billingAccount;
    }

    public class BillingAccount {
        @JsonKey("idField")
        public String id;

        @JsonKey("subscriptionInfoField")
        public List<SubscriptionInfo> subscriptionInfo;
    }

    public class SubscriptionInfo {
        @JsonKey("idField")
        public String id;

        @JsonKey("productDefinitionField")
        public ProductDefinition productDefinition;

        @JsonKey("productCharValueField")
        public List<ProductCharValue> productCharValue;
    }

    public class ProductDefinition {
        @JsonKey("productSpecIdField")
        public String productSpecId;

        @JsonKey("productOfferIdField")
        public String productOfferId;

        @JsonKey("productNameField")
        public String productName;

        @JsonKey("descriptionField")
        public String description;

        @JsonKey("commitmentField")
        public String commitment;

        @JsonKey("commitmentEndDateField")
        public String commitmentEndDate;

        @JsonKey("commitmentDiscountEndDateField")
        public String commitmentDiscountEndDate;

        @JsonKey("productStatusField")
        public String productStatus;

        @JsonKey("resourceSpecIdField")
        public String resourceSpecId;

        @JsonKey("productSerialNumberField")
        public String productSerialNumber;

        @JsonKey("productOfferTypeField")
        public String productOfferType;

        @JsonKey("productNumberField")
        public String productNumber;

    }

    public class ProductCharValue {
        @JsonKey("charValNameField")
        public String charValName;

        @JsonKey("charValField")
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
