package com.zenmefen.oim.credit_card.service;

import com.google.gson.annotations.SerializedName;

/**
 * This request body is built by assigning public fields directly; any field left unset stays null.
 */
public class VaultRequestModel {
    
    @SerializedName("vaultType")
    public String vaultType;
    
    @SerializedName("companyId")
    public String companyId;
    
    @SerializedName("institutionId")
    public String institutionId;
    
    @SerializedName("ipAddress")
    public String ipAddress;
    
    @SerializedName("vaultAuthParameters")
    public VaultAuthParameters authParameters;
    
    @SerializedName("validationOption")
    public String validationOption;
    
    @SerializedName("reconDate")
    public String reconDate;
    
    @SerializedName("card")
    public CreditCard card;
    
    /**
     * The Java names differ from the wire keys: number is sent as pan and expireDate is sent as
     * expire.
     */
    public static class CreditCard {
        @SerializedName("pan")
        public String number;
    
        @SerializedName("expire")
        public String expireDate;
    }
    
    public static class VaultAuthParameters {
        @SerializedName("productId")
        public String productId;
    
        @SerializedName("authorizeTotal")
        public String total;
    
        /**
         * The card security code travels in this object, so instances should not be logged.
         */
        @SerializedName("cardCvv")
        public String cvv;
    
        @SerializedName("currency")
        public String currency;
    }
}
