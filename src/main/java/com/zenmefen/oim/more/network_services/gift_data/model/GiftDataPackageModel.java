package com.zenmefen.oim.more.network_services.gift_data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Both price and totalPrice are kept as strings, exactly as the server sends them.
 */
public class GiftDataPackageModel {

    @SerializedName("price")
    private String price;

    @SerializedName("title")
    private String title;

    @SerializedName("totalPrice")
    private String totalPrice;

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
