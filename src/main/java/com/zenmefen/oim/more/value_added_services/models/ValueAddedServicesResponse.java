package com.zenmefen.oim.more.value_added_services.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ValueAddedServicesResponse {

    @SerializedName("subscriptions")
    private List<ValueAddedService> subscriptions;
    public List<ValueAddedService> getSubscriptions() {
        return subscriptions;
    }
}
