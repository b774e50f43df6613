package com.tt.ohm.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FusKullanimBilgileri {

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
     * May be null or empty; each element is one usage record.
     */
    @SerializedName("returnData")
    public ArrayList<FusKullanimBilgileriData> returnData;
    @SerializedName("success")
    public boolean success;

    /**
     * Inner class bound to an outer FusKullanimBilgileri.
     */
    public class FusKullanimBilgileriData {

        @SerializedName("kampanya")
        public String kampanya;
        @SerializedName("kampanyaBaslangicTarihi")
        public String kampanyaBaslangicTarihi;
        /**
         * JSON key "sonKullanimTarihi" maps to a field with a different name.
         */
        @SerializedName("sonKullanimTarihi")
        public String kampanyaSonKullanimTarihi;
        @SerializedName("kullanimBirimi")
        public String kullanimBirimi;
        /**
         * Amounts and ratio are doubles, defaulting to 0 when absent; kullanimToplamMiktari is a
         * string, not a number.
         */
        @SerializedName("kullanimMiktari")
        public double kullanimMiktari;
        @SerializedName("kullanimOrani")
        public double kullanimOrani;
        @SerializedName("kullanimToplamMiktari")
        public String kullanimToplamMiktari;
        @SerializedName("kullanimYonu")
        public String kullanimYonu;
        @SerializedName("tarife")
        public String tarife;
        @SerializedName("toplamMiktar")
        public double toplamMiktar;
    }
}
