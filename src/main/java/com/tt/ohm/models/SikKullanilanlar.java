package com.tt.ohm.models;

import java.util.ArrayList;

import unnamed.JsonField;

public class SikKullanilanlar {

    /**
     * Two fields take the same item type from different keys, "data" and "returnData"; callers
     * have to check both, since either may be null.
     */
    @JsonField("data")
    public ArrayList<MenuItem> returnData;

    @JsonField("returnData")
    public ArrayList<MenuItem> returnData2;

    @JsonField("success")
    public boolean success;

}
