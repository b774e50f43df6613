package com.zenmefen.oim.credit_card.service;

import com.google.gson.annotations.SerializedName;

/**
 * Every value is kept as a string exactly as received, including amounts and dates, with no
 * parsing or checks here.
 */
public final class ParamsResponse {
    public ParamsResponse(String pgwUrl, String companyId, String institutionId,
                          String vaultType, String validationOption,
                          String productId, String authorizeTotal,
                          String currency, String reconDate, String ipAddress, Header header) {
        this.pgwUrl = pgwUrl;
        this.companyId = companyId;
        this.institutionId = institutionId;
        this.vaultType = vaultType;
        this.validationOption = validationOption;
        this.productId = productId;
        this.authorizeTotal = authorizeTotal;
        this.currency = currency;
        this.reconDate = reconDate;
        this.ipAddress = ipAddress;
        this.header = header;
    }

    @SerializedName("pgwUrl")
    public final String pgwUrl;
    @SerializedName("companyId")
    public final String companyId;
    @SerializedName("institutionId")
    public final String institutionId;
    @SerializedName("vaultType")
    public final String vaultType;
    @SerializedName("validationOption")
    public final String validationOption;
    @SerializedName("productId")
    public final String productId;
    @SerializedName("authorizeTotal")
    public final String authorizeTotal;
    @SerializedName("currency")
    public final String currency;
    @SerializedName("reconDate")
    public final String reconDate;
    @SerializedName("ipAddress")
    public final String ipAddress;
    @SerializedName("header")
    public final Header header;

    /**
     * Header is an inner class that is not static, so a Header instance can only be created
     * through an existing ParamsResponse instance.
     */
    public final class Header {
        public Header(String clientCode, String clientPassword, String trackId, String authToken) {
            this.clientCode = clientCode;
            this.clientPassword = clientPassword;
            this.trackId = trackId;
            this.authToken = authToken;
        }
        @SerializedName("clientCode")
        public final String clientCode;
        /**
         * This holds a client credential alongside the session token, so an instance should not be
         * logged or persisted.
         */
        @SerializedName("clientPassword")
        public final String clientPassword;
        @SerializedName("trackId")
        public final String trackId;
        @SerializedName("authToken")
        public final String authToken;
    }
}
