package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class DonemOzeti {

    @SerializedName("data")
    public DonemOzetiData donemOzetiData;
    @SerializedName("success")
    public boolean success;

    /**
     * Inner class tied to an outer DonemOzeti.
     */
    public class DonemOzetiData {

        /**
         * Charges are doubles, so absent values read as 0.0; counts and minutes are strings
         * instead.
         */
        @SerializedName("digerGorusmeUcreti")
        public double digerGorusmeUcreti;
        @SerializedName("gsmGorusmeUcreti")
        public double gsmGorusmeUcreti;
        @SerializedName("islemKodu")
        public int islemKodu;
        @SerializedName("maGorusmeUcreti")
        public double maGorusmeUcreti;
        @SerializedName("saGorusmeUcreti")
        public double saGorusmeUcreti;
        @SerializedName("siGorusmeUcreti")
        public double siGorusmeUcreti;
        /**
         * String counts must be parsed before doing arithmetic with them.
         */
        @SerializedName("toplamGorusmeAdedi")
        public String toplamGorusmeAdedi;
        @SerializedName("toplamGorusmeDakika")
        public String toplamGorusmeDakika;
        @SerializedName("toplamGorusmeIndirimi")
        public double toplamGorusmeIndirimi;
        @SerializedName("toplamGorusmeTutari")
        public double toplamGorusmeTutari;
        @SerializedName("toplamSmsAdedi")
        public String toplamSmsAdedi;
    }
}
