package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Numara degisim response modeli
 */
public class NumberChangeResponseModel extends BaseModel {

    /**
     * Yeni msisdn
     */
    @SerializedName("newMsisdn")
    public String newMsisdn;

    /**
     * Holds the number given back after a number change; null when absent.
     */
    public String getNewMsisdn() {
        return newMsisdn;
    }

    public void setNewMsisdn(String newMsisdn) {
        this.newMsisdn = newMsisdn;
    }
}
