package com.zenmefen.oim.more.value_added_services.models;

import java.util.List;

import unnamed.JsonName;

public class ValueAddedServicesResponse {

    @JsonName("subscriptions")
    private List<ValueAddedService> subscriptions;
    public List<ValueAddedService> getSubscriptions() {
        return subscriptions;
    }
}
