package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class AnneKizlikSoyadi {

    @SerializedName("data")
    public String data;
    @SerializedName("success")
    public boolean success;
    /**
     * Set alongside data; which one is filled depends on success.
     */
    @SerializedName("unsuccessAKS")
    public String unsuccessAKS;
}
