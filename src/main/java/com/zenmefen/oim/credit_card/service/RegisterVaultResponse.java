package com.zenmefen.oim.credit_card.service;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are public and mutable, and the wrapper types stay null when a key is absent from the
 * response.
 */
public class RegisterVaultResponse {
    @SerializedName("vaultId")
    public String vaultId;
    @SerializedName("panMasked")
    public String panMasked;
    @SerializedName("validUntil")
    public String validUntil;
    @SerializedName("authorizedBank")
    public Integer authorizedBank;
    @SerializedName("companyId")
    public Integer companyId;
    @SerializedName("institutionId")
    public Integer institutionId;
    @SerializedName("registeredAt")
    public String registeredAt;
    @SerializedName("lastUpdatedAt")
    public String lastUpdatedAt;
    @SerializedName("correlationId")
    public String correlationId;
    @SerializedName("authorized")
    public Boolean authorized;
    /**
     * The JSON key rc maps to code and rcDesc maps to message, so the Java names differ from the
     * wire names.
     */
    @SerializedName("rc")
    public String code;
    @SerializedName("rcDesc")
    public String message;
}
