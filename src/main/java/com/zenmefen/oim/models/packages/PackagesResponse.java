package com.zenmefen.oim.models.packages;

import com.zenmefen.oim.models.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response for the packages screen, holding the owned catalogs plus the catalog tree on sale.
 */
public class PackagesResponse extends BaseModel {
    @SerializedName("existingPackagesV2")
    private List<PackageCatalog> existingPackages;
    @SerializedName("packages")
    private PackageCatalog packages;
    @SerializedName("dayBound")
    private int dayBound;
    /**
     * The JSON key "isCustomerAvailable" maps to purchase eligibility and defaults to false when
     * absent; "validationMessage" feeds warningMessage.
     */
    @SerializedName("isCustomerAvailable")
    private boolean isCustomerEligibleToBuyPackage;
    @SerializedName("validationMessage")
    private String warningMessage;

    public List<PackageCatalog> getExistingPackages() {
        return existingPackages;
    }

    public PackageCatalog getPackages() {
        return packages;
    }

    public int getDayBound() {
        return dayBound;
    }

    public boolean isCustomerEligibleToBuyPackage() {
        return isCustomerEligibleToBuyPackage;
    }

    public String getWarningMessage() {
        return warningMessage;
    }
}
