package com.zenmefen.oim.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Postpaid SMS usage. Numbers are boxed Long, so an absent JSON value stays null rather than 0.
 * Callers must check before unboxing.
 */
public class SmsPostpaid {

    @SerializedName("applied_units")
    @Expose
    private Long appliedUnits;
    @SerializedName("applied_unitsText")
    @Expose
    private String appliedUnitsText;
    @SerializedName("granted_units")
    @Expose
    private Long grantedUnits;
    @SerializedName("granted_unitsText")
    @Expose
    private String grantedUnitsText;
    @Expose
    private Long remaing;
    @Expose
    private String remaingText;


    public Long getAppliedUnits() {
        return appliedUnits;
    }


    public void setAppliedUnits(Long appliedUnits) {
        this.appliedUnits = appliedUnits;
    }


    public String getAppliedUnitsText() {
        return appliedUnitsText;
    }


    public void setAppliedUnitsText(String appliedUnitsText) {
        this.appliedUnitsText = appliedUnitsText;
    }


    public Long getGrantedUnits() {
        return grantedUnits;
    }


    public void setGrantedUnits(Long grantedUnits) {
        this.grantedUnits = grantedUnits;
    }


    public String getGrantedUnitsText() {
        return grantedUnitsText;
    }


    public void setGrantedUnitsText(String grantedUnitsText) {
        this.grantedUnitsText = grantedUnitsText;
    }


    public Long getRemaing() {
        return remaing;
    }


    public void setRemaing(Long remaing) {
        this.remaing = remaing;
    }


    public String getRemaingText() {
        return remaingText;
    }


    public void setRemaingText(String remaingText) {
        this.remaingText = remaingText;
    }


}
