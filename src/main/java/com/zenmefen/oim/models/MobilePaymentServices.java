package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Mobile payment settings: whether the service is active, and its categories.
 */
public class MobilePaymentServices {

    @SerializedName("serviceActive")
    private boolean serviceActive;

    /**
     * The JSON key is "categories". It is null when the key is absent, not an empty list.
     */
    @SerializedName("categories")
    private List<MobilePaymentServiceItem> serviceItems;

    public List<MobilePaymentServiceItem> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<MobilePaymentServiceItem> serviceItems) {
        this.serviceItems = serviceItems;
    }

    public boolean isServiceActive() {
        return serviceActive;
    }

    public void setServiceActive(boolean serviceActive) {
        this.serviceActive = serviceActive;
    }
}
