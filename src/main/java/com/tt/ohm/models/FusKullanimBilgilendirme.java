package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class FusKullanimBilgilendirme {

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
     * Null when "returnData" is absent, so read bilgilendirme only after a null check.
     */
    @SerializedName("returnData")
    public FusKullanimBilgilendirmeData returnData;
    @SerializedName("success")
    public boolean success;

    /**
     * Inner class holding a single flag; a missing key reads as false.
     */
    public class FusKullanimBilgilendirmeData {

        @SerializedName("bilgilendirme")
        public boolean bilgilendirme;
    }
}
