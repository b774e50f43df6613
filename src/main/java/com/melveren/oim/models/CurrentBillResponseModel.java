package com.melveren.oim.models;

import unnamed.kv4;

/**
 * Adds the current bill amount, currency, info text and period to BaseResponse.
 */
public class CurrentBillResponseModel extends BaseResponse {

    /**
     * Amount is a String, so formatting and parsing are left to the caller.
     */
    @kv4("Amount")
    private String amount;

    @kv4("Currency")
    private String currency;

    @kv4("Info")
    private String info;

    @kv4("Period")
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
