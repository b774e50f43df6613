package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Prepaid SMS quota. Numeric fields are boxed Long and stay null when the JSON omits them, so
 * unboxing needs a null check.
 */
public class SmsPrepaid {
    @SerializedName("amountText")
    private String amountText;
    @SerializedName("initialQuota")

    private Long initialQuota;
    @SerializedName("initialQuotaText")
    private String initialQuotaText;
    /**
     * JSON key is "reaming", not "remaining"; renaming the key breaks parsing silently, because
     * the value just stays null.
     */
    @SerializedName("reaming")

    private Long reaming;
    @SerializedName("totalUsage")

    private Long totalUsage;
    @SerializedName("totalUsageText")
    private String totalUsageText;


    /**
     * Read-only: no setter, so it is filled only from JSON.
     */
    @SerializedName("handicappedPersonInfoText")
    private String handicappedPersonInfoText;


    public String getAmountText() {
        return amountText;
    }


    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }


    public Long getInitialQuota() {
        return initialQuota;
    }


    public void setInitialQuota(Long initialQuota) {
        this.initialQuota = initialQuota;
    }


    public String getInitialQuotaText() {
        return initialQuotaText;
    }


    public void setInitialQuotaText(String initialQuotaText) {
        this.initialQuotaText = initialQuotaText;
    }


    public Long getReaming() {
        return reaming;
    }


    public void setReaming(Long reaming) {
        this.reaming = reaming;
    }


    public Long getTotalUsage() {
        return totalUsage;
    }


    public void setTotalUsage(Long totalUsage) {
        this.totalUsage = totalUsage;
    }

    public String getTotalUsageText() {
        return totalUsageText;
    }


    public void setTotalUsageText(String totalUsageText) {
        this.totalUsageText = totalUsageText;
    }

    public String getHandicappedPersonInfoText() {
        return handicappedPersonInfoText;
    }
}
