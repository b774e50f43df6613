package com.tt.ohm.models;

import java.util.List;

import unnamed.JsonKey;

public class FusLimitClass {

    /**
     * bohmCode is a boolean here, but a String in FusBilgiClass.
     */
    @JsonKey("bohmCode")
    public boolean bohmCode;
    @JsonKey("bohmDescription")
    public String bohmDescription;
    @JsonKey("code")
    public String code;
    @JsonKey("description")
    public String description;
    @JsonKey("extras")
    public String extras;
    @JsonKey("iTotalDisplayRecords")
    public String iTotalDisplayRecords;
    @JsonKey("iTotalRecords")
    public String iTotalRecords;
    /**
     * Payload is plain strings with no structure.
     */
    @JsonKey("returnData")
    public List<String> returnData;
    @JsonKey("success")
    public boolean success;
}
