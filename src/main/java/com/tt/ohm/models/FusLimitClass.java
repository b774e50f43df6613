package com.tt.ohm.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FusLimitClass {

    /**
     * bohmCode is a boolean here, but a String in FusBilgiClass.
     */
    @SerializedName("bohmCode")
    public boolean bohmCode;
    @SerializedName("bohmDescription")
    public String bohmDescription;
    @SerializedName("code")
    public String code;
    @SerializedName("description")
    public String description;
    @SerializedName("extras")
    public String extras;
    @SerializedName("iTotalDisplayRecords")
    public String iTotalDisplayRecords;
    @SerializedName("iTotalRecords")
    public String iTotalRecords;
    /**
     * Payload is plain strings with no structure.
     */
    @SerializedName("returnData")
    public List<String> returnData;
    @SerializedName("success")
    public boolean success;
}
