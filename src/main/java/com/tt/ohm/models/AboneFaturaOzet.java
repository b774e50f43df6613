package com.tt.ohm.models;

import unnamed.JsonKey;

public class AboneFaturaOzet {

    /**
     * Null when the response carries no "data" object; check success first.
     */
    @JsonKey("data")
    public AboneFaturaOzetData aboneFaturaOzetData;
    @JsonKey("success")
    public boolean success;

    /**
     * Non-static inner class: each instance is tied to an enclosing AboneFaturaOzet, so a
     * deserializer must build it through that outer object.
     */
    public class AboneFaturaOzetData {

        @JsonKey("baglantiUcreti")
        public String baglantiUcreti;
        @JsonKey("birSonrakiFaturaKesimTarihi")
        public String birSonrakiFaturaKesimTarihi;
        @JsonKey("digerAylikUcretler")
        public String digerAylikUcretler;
        @JsonKey("faturaDonemi")
        public String faturaDonemi;
        @JsonKey("faturaKesimTarihi")
        public String faturaKesimTarihi;
        @JsonKey("gecikmeFaizi")
        public String gecikmeFaizi;
        /**
         * Only numeric field here; every amount and date below stays the raw string sent, with no
         * parsing or validation.
         */
        @JsonKey("islemKodu")
        public int islemKodu;
        @JsonKey("oncekiDonemFaizTutari")
        public String oncekiDonemFaizTutari;
        @JsonKey("oncekiDonemGF")
        public String oncekiDonemGF;
        @JsonKey("sabitUcret")
        public String sabitUcret;
        @JsonKey("sonOdemeTarihi")
        public String sonOdemeTarihi;
        @JsonKey("tarifeAdi")
        public String tarifeAdi;
        @JsonKey("tarifeDegisiklikleri")
        public String tarifeDegisiklikleri;
        @JsonKey("tarifeUcreti")
        public String tarifeUcreti;
        @JsonKey("vergiTutari")
        public String vergiTutari;
    }
}
