package com.tt.ohm.models;

import java.util.ArrayList;

import unnamed.MenuItem2;

import com.google.gson.annotations.SerializedName;

public class SikKullanilanlar {

    /**
     * Two fields take the same item type from different keys, "data" and "returnData"; callers
     * have to check both, since either may be null.
     */
    @SerializedName("data")
    public ArrayList<MenuItem2> returnData;

    @SerializedName("returnData")
    public ArrayList<MenuItem2> returnData2;

    @SerializedName("success")
    public boolean success;

}
