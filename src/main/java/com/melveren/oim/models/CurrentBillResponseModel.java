package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Adds the current bill amount, currency, info text and period to BaseResponse.
 */
public class CurrentBillResponseModel extends BaseResponse {

    /**
     * Amount is a String, so formatting and parsing are left to the caller.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Info")
    private String info;

    @SerializedName("Period")
    private String period;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getInfo() {
        return info;
    }

    public String getPeriod() {
        return period;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
