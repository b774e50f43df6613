package com.tt.ohm.models;

import java.util.ArrayList;

import unnamed.JsonKey;

public class FusKullanimBilgileri {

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
     * May be null or empty; each element is one usage record.
     */
    @JsonKey("returnData")
    public ArrayList<FusKullanimBilgileriData> returnData;
    @JsonKey("success")
    public boolean success;

    /**
     * Inner class bound to an outer FusKullanimBilgileri.
     */
    public class FusKullanimBilgileriData {

        @JsonKey("kampanya")
        public String kampanya;
        @JsonKey("kampanyaBaslangicTarihi")
        public String kampanyaBaslangicTarihi;
        /**
         * JSON key "sonKullanimTarihi" maps to a field with a different name.
         */
        @JsonKey("sonKullanimTarihi")
        public String kampanyaSonKullanimTarihi;
        @JsonKey("kullanimBirimi")
        public String kullanimBirimi;
        /**
         * Amounts and ratio are doubles, defaulting to 0 when absent; kullanimToplamMiktari is a
         * string, not a number.
         */
        @JsonKey("kullanimMiktari")
        public double kullanimMiktari;
        @JsonKey("kullanimOrani")
        public double kullanimOrani;
        @JsonKey("kullanimToplamMiktari")
        public String kullanimToplamMiktari;
        @JsonKey("kullanimYonu")
        public String kullanimYonu;
        @JsonKey("tarife")
        public String tarife;
        @JsonKey("toplamMiktar")
        public double toplamMiktar;
    }
}
