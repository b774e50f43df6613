package com.zenmefen.oim.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Postpaid data usage, same JSON shape as DakikaPostpaid. Long fields are null when keys are
 * missing, never 0.
 */
public class DataPostpaid {


    @Expose
    @SerializedName("applied_units")
    private Long appliedUnits;
    @Expose
    @SerializedName("applied_unitsText")
    private String appliedUnitsText;
    @Expose
    @SerializedName("granted_units")
    private Long grantedUnits;
    @Expose
    @SerializedName("granted_unitsText")
    private String grantedUnitsText;
    /**
     * Key is spelled "remaing" in the payload, so the field must keep this spelling for Gson to
     * match it.
     */
    @Expose
    private Long remaing;
    @Expose
    private String remaingText;

    public DataPostpaid() {
    }

    /**
     * @return The appliedUnits
     */
    public Long getAppliedUnits() {
        return appliedUnits;
    }

    /**
     * @param appliedUnits The applied_units
     */
    public void setAppliedUnits(Long appliedUnits) {
        this.appliedUnits = appliedUnits;
    }

    /**
     * @return The appliedUnitsText
     */
    public String getAppliedUnitsText() {
        return appliedUnitsText;
    }

    /**
     * @param appliedUnitsText The applied_unitsText
     */
    public void setAppliedUnitsText(String appliedUnitsText) {
        this.appliedUnitsText = appliedUnitsText;
    }

    /**
     * @return The grantedUnits
     */
    public Long getGrantedUnits() {
        return grantedUnits;
    }

    /**
     * @param grantedUnits The granted_units
     */
    public void setGrantedUnits(Long grantedUnits) {
        this.grantedUnits = grantedUnits;
    }

    /**
     * @return The grantedUnitsText
     */
    public String getGrantedUnitsText() {
        return grantedUnitsText;
    }

    /**
     * @param grantedUnitsText The granted_unitsText
     */
    public void setGrantedUnitsText(String grantedUnitsText) {
        this.grantedUnitsText = grantedUnitsText;
    }

    /**
     * @return The remaing
     */
    public Long getRemaing() {
        return remaing;
    }

    /**
     * @param remaing The remaing
     */
    public void setRemaing(Long remaing) {
        this.remaing = remaing;
    }

    /**
     * @return The remaingText
     */
    public String getRemaingText() {
        return remaingText;
    }

    /**
     * @param remaingText The remaingText
     */
    public void setRemaingText(String remaingText) {
        this.remaingText = remaingText;
    }


}
