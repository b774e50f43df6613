package com.zenmefen.oim.ayarlar.invoice_preference_operations.models;

import com.google.gson.annotations.SerializedName;

public class ZipCodeResponse {

    /**
     * The JSON key is "postalCode", not "zipCode"; keep the annotation when renaming.
     */
    @SerializedName("postalCode")
    private String zipCode;

    public String getZipCode() {
        return zipCode;
    }
}
