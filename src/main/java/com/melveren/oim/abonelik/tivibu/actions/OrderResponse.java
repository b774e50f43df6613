/*
 * Models the pending TV package change answer; a statusCode other than 200 makes the view model
 * report the message as an error.
 */
package com.melveren.oim.abonelik.tivibu.actions;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.ith.PackageChangeOrder;

/**
 * The TV package change waiting for its date, if any.
 */
public class OrderResponse {
    @SerializedName("statusCode")
    int statusCode;
    @SerializedName("message")
    String message;
    @SerializedName("order")
    private PackageChangeOrder order;

    public PackageChangeOrder getOrder() {
        return order;
    }
}
