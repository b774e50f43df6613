package com.zenmefen.oim.credit_card.service;

import unnamed.JsonKey;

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

    @JsonKey("pgwUrl")
    public final String pgwUrl;
    @JsonKey("companyId")
    public final String companyId;
    @JsonKey("institutionId")
    public final String institutionId;
    @JsonKey("vaultType")
    public final String vaultType;
    @JsonKey("validationOption")
    public final String validationOption;
    @JsonKey("productId")
    public final String productId;
    @JsonKey("authorizeTotal")
    public final String authorizeTotal;
    @JsonKey("currency")
    public final String currency;
    @JsonKey("reconDate")
    public final String reconDate;
    @JsonKey("ipAddress")
    public final String ipAddress;
    @JsonKey("header")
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
        @JsonKey("clientCode")
        public final String clientCode;
        /**
         * This holds a client credential alongside the session token, so an instance should not be
         * logged or persisted.
         */
        @JsonKey("clientPassword")
        public final String clientPassword;
        @JsonKey("trackId")
        public final String trackId;
        @JsonKey("authToken")
        public final String authToken;
    }
}
