package com.tt.ohm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SikKullanilanlar {

    /**
     * Two fields take the same item type from different keys, "data" and "returnData"; callers
     * have to check both, since either may be null.
     */
    @SerializedName("data")
    public ArrayList<MenuItem> returnData;

    @SerializedName("returnData")
    public ArrayList<MenuItem> returnData2;

    @SerializedName("success")
    public boolean success;

}
