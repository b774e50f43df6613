package com.tt.ohm.models;

import unnamed.JsonKey;

public class FusKullanimBilgilendirme {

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
     * Null when "returnData" is absent, so read bilgilendirme only after a null check.
     */
    @JsonKey("returnData")
    public FusKullanimBilgilendirmeData returnData;
    @JsonKey("success")
    public boolean success;

    /**
     * Inner class holding a single flag; a missing key reads as false.
     */
    public class FusKullanimBilgilendirmeData {

        @JsonKey("bilgilendirme")
        public boolean bilgilendirme;
    }
}
