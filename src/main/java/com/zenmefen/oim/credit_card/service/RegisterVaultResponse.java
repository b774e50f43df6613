package com.zenmefen.oim.credit_card.service;

import unnamed.JsonKey;

/**
 * Fields are public and mutable, and the wrapper types stay null when a key is absent from the
 * response.
 */
public class RegisterVaultResponse {
    @JsonKey("vaultId")
    public String vaultId;
    @JsonKey("panMasked")
    public String panMasked;
    @JsonKey("validUntil")
    public String validUntil;
    @JsonKey("authorizedBank")
    public Integer authorizedBank;
    @JsonKey("companyId")
    public Integer companyId;
    @JsonKey("institutionId")
    public Integer institutionId;
    @JsonKey("registeredAt")
    public String registeredAt;
    @JsonKey("lastUpdatedAt")
    public String lastUpdatedAt;
    @JsonKey("correlationId")
    public String correlationId;
    @JsonKey("authorized")
    public Boolean authorized;
    /**
     * The JSON key rc maps to code and rcDesc maps to message, so the Java names differ from the
     * wire names.
     */
    @JsonKey("rc")
    public String code;
    @JsonKey("rcDesc")
    public String message;
}
