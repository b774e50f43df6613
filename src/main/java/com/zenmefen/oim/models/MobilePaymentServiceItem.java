/*
 * Holds one mobile payment service category and whether payments to it are allowed from the line.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * A category of mobile payment services (games, digital content...), open or closed to payments
 * from the line.
 */
public class MobilePaymentServiceItem {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("active")
    private boolean active;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * This changes only this object, such as when a switch is flipped; the service is only updated
     * when the caller sends the change.
     */
    public void setActive(boolean active) {
        this.active = active;
    }
}
