package com.zenmefen.oim.credit_card.service;

import unnamed.JsonKey;

/**
 * This request body is built by assigning public fields directly; any field left unset stays null.
 */
public class VaultRequestModel {
    
    @JsonKey("vaultType")
    public String vaultType;
    
    @JsonKey("companyId")
    public String companyId;
    
    @JsonKey("institutionId")
    public String institutionId;
    
    @JsonKey("ipAddress")
    public String ipAddress;
    
    @JsonKey("vaultAuthParameters")
    public VaultAuthParameters authParameters;
    
    @JsonKey("validationOption")
    public String validationOption;
    
    @JsonKey("reconDate")
    public String reconDate;
    
    @JsonKey("card")
    public CreditCard card;
    
    /**
     * The Java names differ from the wire keys: number is sent as pan and expireDate is sent as
     * expire.
     */
    public static class CreditCard {
        @JsonKey("pan")
        public String number;
    
        @JsonKey("expire")
        public String expireDate;
    }
    
    public static class VaultAuthParameters {
        @JsonKey("productId")
        public String productId;
    
        @JsonKey("authorizeTotal")
        public String total;
    
        /**
         * The card security code travels in this object, so instances should not be logged.
         */
        @JsonKey("cardCvv")
        public String cvv;
    
        @JsonKey("currency")
        public String currency;
    }
}
