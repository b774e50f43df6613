package com.tt.ohm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FaturaSorgu {

    /**
     * Both keys map to the same element type; whichever the response uses is filled and the other
     * stays null.
     */
    @SerializedName("returnData")
    public ArrayList<FaturaSorguData> faturaSorguData2List;
    @SerializedName("data")
    public ArrayList<FaturaSorguData> faturaSorguDataList;

    @SerializedName("success")
    public boolean success;
}
