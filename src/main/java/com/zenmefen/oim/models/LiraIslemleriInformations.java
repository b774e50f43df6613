package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Balance and credit values, all kept as raw strings exactly as the server sends them.
 */
public class LiraIslemleriInformations extends BaseModel {
    @SerializedName("bonusMoneyCredit")
    private String bonusMoneyCredit;

    @SerializedName("moneyCredit")
    private String moneyCredit;

    @SerializedName("debitcoCredit")
    private String debitcoCredit;

    @SerializedName("bonus2Credit")
    private String bonus2Credit;

    @SerializedName("retentionBonus")
    private String retentionBonus;

    @SerializedName("deactivateDate")
    private String deactivateDate;

    @SerializedName("freeSeconds")
    private String freeSeconds;

    @SerializedName("billedSMS")
    private String billedSMS;

    @SerializedName("tlChargingDate")
    private String tlChargingDate;

    /**
     * A no-argument constructor is kept for Gson instantiation.
     */
    public LiraIslemleriInformations() {

    }

    public String getBilledSMS() {
        return billedSMS;
    }

    public String getBonus2Credit() {
        return bonus2Credit;
    }

    public String getBonusMoneyCredit() {
        return bonusMoneyCredit;
    }

    public String getDebitcoCredit() {
        return debitcoCredit;
    }

    public String getFreeSeconds() {
        return freeSeconds;
    }

    public String getMoneyCredit() {
        return moneyCredit;
    }

    public String getRetentionBonus() {
        return retentionBonus;
    }

    public String getTlChargingDate() {
        return tlChargingDate;
    }

    public String getDeactivateDate() {
        return deactivateDate;
    }
}
