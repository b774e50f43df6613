package com.zenmefen.oim.more.network_services.gift_data.model;

import unnamed.JsonKey;

/**
 * Both price and totalPrice are kept as strings, exactly as the server sends them.
 */
public class GiftDataPackageModel {

    @JsonKey("price")
    private String price;

    @JsonKey("title")
    private String title;

    @JsonKey("totalPrice")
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
