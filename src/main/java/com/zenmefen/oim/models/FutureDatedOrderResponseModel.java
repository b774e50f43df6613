package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper holding the future-dated orders and the server-supplied day bound.
 */
public class FutureDatedOrderResponseModel extends BaseModel {

    @SerializedName("listOfOrders")
    private List<FutureDatedOrder> orders;

    /**
     * Stays 0 when the key is absent, because Gson leaves primitive ints at their default.
     */
    @SerializedName("dayBound")
    private int dayBound;

    public List<FutureDatedOrder> getOrders() {
        return orders;
    }

    public int getDayBound() {
        return dayBound;
    }
}
