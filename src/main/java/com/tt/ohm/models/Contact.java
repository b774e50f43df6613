package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Plain JSON holder; every field may be null if absent.
 */
public class Contact {

    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("surname")
    public String surname;
}
