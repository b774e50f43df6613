package com.zenmefen.oim.ayarlar.invoice_preference_operations.models;

import unnamed.JsonKey;

public class ZipCodeResponse {

    /**
     * The JSON key is "postalCode", not "zipCode"; keep the annotation when renaming.
     */
    @JsonKey("postalCode")
    private String zipCode;

    public String getZipCode() {
        return zipCode;
    }
}
