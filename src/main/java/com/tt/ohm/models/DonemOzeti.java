package com.tt.ohm.models;

import unnamed.JsonKey;

public class DonemOzeti {

    @JsonKey("data")
    public DonemOzetiData donemOzetiData;
    @JsonKey("success")
    public boolean success;

    /**
     * Inner class tied to an outer DonemOzeti.
     */
    public class DonemOzetiData {

        /**
         * Charges are doubles, so absent values read as 0.0; counts and minutes are strings
         * instead.
         */
        @JsonKey("digerGorusmeUcreti")
        public double digerGorusmeUcreti;
        @JsonKey("gsmGorusmeUcreti")
        public double gsmGorusmeUcreti;
        @JsonKey("islemKodu")
        public int islemKodu;
        @JsonKey("maGorusmeUcreti")
        public double maGorusmeUcreti;
        @JsonKey("saGorusmeUcreti")
        public double saGorusmeUcreti;
        @JsonKey("siGorusmeUcreti")
        public double siGorusmeUcreti;
        /**
         * String counts must be parsed before doing arithmetic with them.
         */
        @JsonKey("toplamGorusmeAdedi")
        public String toplamGorusmeAdedi;
        @JsonKey("toplamGorusmeDakika")
        public String toplamGorusmeDakika;
        @JsonKey("toplamGorusmeIndirimi")
        public double toplamGorusmeIndirimi;
        @JsonKey("toplamGorusmeTutari")
        public double toplamGorusmeTutari;
        @JsonKey("toplamSmsAdedi")
        public String toplamSmsAdedi;
    }
}
