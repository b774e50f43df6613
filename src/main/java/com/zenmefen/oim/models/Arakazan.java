/*
 * Filled by Gson and read-only. It holds the initial and remaining quota as doubles in the given
 * unit, and the expiry exactly as the response sends it. A missing number reads as 0.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Prepaid "arakazan" (bonus between top-ups) quota as the usage response sends it.
 */
public class Arakazan {

    @SerializedName("initialQuota")
    private double initialQuota;

    @SerializedName("remainingQuota")
    private double remainingQuota;

    @SerializedName("unit")
    private String unit;

    @SerializedName("expireDate")
    private String expireDate;

    public double getInitialQuota() {
        return initialQuota;
    }

    public double getRemainingQuota() {
        return remainingQuota;
    }

    public String getUnit() {
        return unit;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
