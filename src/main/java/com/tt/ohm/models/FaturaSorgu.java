package com.tt.ohm.models;

import java.util.ArrayList;

import unnamed.JsonKey;

public class FaturaSorgu {

    /**
     * Both keys map to the same element type; whichever the response uses is filled and the other
     * stays null.
     */
    @JsonKey("returnData")
    public ArrayList<FaturaSorguData> faturaSorguData2List;
    @JsonKey("data")
    public ArrayList<FaturaSorguData> faturaSorguDataList;

    @JsonKey("success")
    public boolean success;
}
