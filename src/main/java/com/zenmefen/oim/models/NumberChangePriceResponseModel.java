package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Numara degisim ucreti response modeli
 */
public class NumberChangePriceResponseModel extends BaseModel {

    /**
     * Aksiyon messaji
     */
    @SerializedName("actionMessage")
    public String actionMessage;

    /**
     * Ucret
     */
    @SerializedName("price")
    public String price;

    /**
     * Uyari var mi / yok mu
     */
    @SerializedName("warning")
    public boolean warning;

    public String getActionMessage() {
        return actionMessage;
    }

    public String getPrice() {
        return price;
    }

    /**
     * warning is false when absent from the response.
     */
    public boolean isWarning() {
        return warning;
    }

    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }
}
