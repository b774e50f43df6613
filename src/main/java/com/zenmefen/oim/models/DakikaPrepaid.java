package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Prepaid minute quota. Long fields stay null when keys are missing, so arithmetic on them must
 * check for null first.
 */
public class DakikaPrepaid {


    @SerializedName("amountText")
    private String amountText;
    /**
     * Boxed so an absent quota can be told apart from a zero quota.
     */
    @SerializedName("initialQuota")
    private Long initialQuota;
    @SerializedName("initialQuotaText")
    private String initialQuotaText;
    /**
     * The key is spelled "reaming", unlike "remaing" in the postpaid model; keep both spellings as
     * they stand.
     */
    @SerializedName("reaming")
    private Long reaming;
    @SerializedName("totalUsage")
    private Long totalUsage;
    @SerializedName("totalUsageText")
    private String totalUsageText;
    /**
     * Read-only here: there is no setter, so only deserialization fills it.
     */
    @SerializedName("handicappedPersonInfoText")
    private String handicappedPersonInfoText;

    /**
     * @return The amountText
     */
    public String getAmountText() {
        return amountText;
    }

    /**
     * @param amountText The amountText
     */
    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    /**
     * @return The initialQuota
     */
    public Long getInitialQuota() {
        return initialQuota;
    }

    /**
     * @param initialQuota The initialQuota
     */
    public void setInitialQuota(Long initialQuota) {
        this.initialQuota = initialQuota;
    }

    /**
     * @return The initialQuotaText
     */
    public String getInitialQuotaText() {
        return initialQuotaText;
    }

    /**
     * @param initialQuotaText The initialQuotaText
     */
    public void setInitialQuotaText(String initialQuotaText) {
        this.initialQuotaText = initialQuotaText;
    }

    /**
     * @return The reaming
     */
    public Long getReaming() {
        return reaming;
    }

    /**
     * @param reaming The reaming
     */
    public void setReaming(Long reaming) {
        this.reaming = reaming;
    }

    /**
     * @return The totalUsage
     */
    public Long getTotalUsage() {
        return totalUsage;
    }

    /**
     * @param totalUsage The totalUsage
     */
    public void setTotalUsage(Long totalUsage) {
        this.totalUsage = totalUsage;
    }

    /**
     * @return The totalUsageText
     */
    public String getTotalUsageText() {
        return totalUsageText;
    }

    /**
     * @param totalUsageText The totalUsageText
     */
    public void setTotalUsageText(String totalUsageText) {
        this.totalUsageText = totalUsageText;
    }

    public String getHandicappedPersonInfoText() {
        return handicappedPersonInfoText;
    }


}
