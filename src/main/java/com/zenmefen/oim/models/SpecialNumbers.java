package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Single flag; false both when the JSON says false and when the key is missing.
 */
public class SpecialNumbers {

    @SerializedName("active")
    private boolean active;

    public boolean isActive() {
        return active;
    }
}
