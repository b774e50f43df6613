package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class AboneFaturaOzet {

    /**
     * Null when the response carries no "data" object; check success first.
     */
    @SerializedName("data")
    public AboneFaturaOzetData aboneFaturaOzetData;
    @SerializedName("success")
    public boolean success;

    /**
     * Non-static inner class: each instance is tied to an enclosing AboneFaturaOzet, so a
     * deserializer must build it through that outer object.
     */
    public class AboneFaturaOzetData {

        @SerializedName("baglantiUcreti")
        public String baglantiUcreti;
        @SerializedName("birSonrakiFaturaKesimTarihi")
        public String birSonrakiFaturaKesimTarihi;
        @SerializedName("digerAylikUcretler")
        public String digerAylikUcretler;
        @SerializedName("faturaDonemi")
        public String faturaDonemi;
        @SerializedName("faturaKesimTarihi")
        public String faturaKesimTarihi;
        @SerializedName("gecikmeFaizi")
        public String gecikmeFaizi;
        /**
         * Only numeric field here; every amount and date below stays the raw string sent, with no
         * parsing or validation.
         */
        @SerializedName("islemKodu")
        public int islemKodu;
        @SerializedName("oncekiDonemFaizTutari")
        public String oncekiDonemFaizTutari;
        @SerializedName("oncekiDonemGF")
        public String oncekiDonemGF;
        @SerializedName("sabitUcret")
        public String sabitUcret;
        @SerializedName("sonOdemeTarihi")
        public String sonOdemeTarihi;
        @SerializedName("tarifeAdi")
        public String tarifeAdi;
        @SerializedName("tarifeDegisiklikleri")
        public String tarifeDegisiklikleri;
        @SerializedName("tarifeUcreti")
        public String tarifeUcreti;
        @SerializedName("vergiTutari")
        public String vergiTutari;
    }
}
