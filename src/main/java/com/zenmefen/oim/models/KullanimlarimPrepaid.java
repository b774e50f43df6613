package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepaid usage: packages, per-type quotas, arakazan and the balance breakdown.
 */
public class KullanimlarimPrepaid extends BaseModel {

    @SerializedName("packages")
    private List<Package> packages = new ArrayList<>();

    @SerializedName("data")
    private DataPrepaid data;

    @SerializedName("dakika")
    private DakikaPrepaid dakika;

    @SerializedName("sms")
    private SmsPrepaid sms;

    @SerializedName("arakazan")
    private Arakazan arakazan;

    @SerializedName("balanceUsageBean")
    private LiraIslemleriInformations balanceUsageBean;

    public KullanimlarimPrepaid() {
        // default constructor
    }

    public List<Package> getPackages() {
        return packages;
    }

    public DataPrepaid getData() {
        return data;
    }

    public DakikaPrepaid getDakika() {
        return dakika;
    }

    public SmsPrepaid getSms() {
        return sms;
    }

    public Arakazan getArakazan() {
        return arakazan;
    }

    public LiraIslemleriInformations getBalanceUsageBean() {
        return balanceUsageBean;
    }

    public void setBalanceUsageBean(LiraIslemleriInformations balanceUsageBean) {
        this.balanceUsageBean = balanceUsageBean;
    }

    /**
     * True when at least one of dakika, data or sms exists with a nonzero initial quota. Null
     * parts are skipped.
     */
    public boolean hasAnyPackage() {
        boolean user = false;
        if (dakika != null && dakika.getInitialQuota() != 0 ||
                data != null && data.getInitialQuota() != 0 ||
                sms != null && sms.getInitialQuota() != 0) {
            user = true;
        }
        return user;
    }

    /**
     * Merges the other instance into this one. Only non-null values overwrite, so a partial
     * response keeps the previous values.
     */
    public void copyValues(final KullanimlarimPrepaid otherKullanimlar) {

        // References are shared rather than copied, so later changes to the other's objects show
        // up here.
        if (otherKullanimlar.dakika != null) {
            this.dakika = otherKullanimlar.dakika;
        }
        if (otherKullanimlar.data != null) {
            this.data = otherKullanimlar.data;
        }
        if (otherKullanimlar.arakazan != null) {
            this.arakazan = otherKullanimlar.arakazan;
        }
        if (otherKullanimlar.sms != null) {
            this.sms = otherKullanimlar.sms;
        }
        if (otherKullanimlar.getMessage() != null) {
            this.setMessage(otherKullanimlar.getMessage());
        }
        if (otherKullanimlar.getReturnCode() != null) {
            this.setReturnCode(otherKullanimlar.getReturnCode());
        }
        // A non-null but empty list still replaces the current packages.
        if (otherKullanimlar.packages != null) {
            this.packages = otherKullanimlar.packages;
        }
        if (otherKullanimlar.balanceUsageBean != null) {
            this.balanceUsageBean = otherKullanimlar.balanceUsageBean;
        }
    }
}
