package com.tt.ohm.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ArizaSikayetTipi {

    @SerializedName("data")
    public List<ArizaSikayetTipiData> arizaSikayetTipiDataList;
    @SerializedName("success")
    public boolean success;

    /**
     * Non-static inner class, bound to an outer ArizaSikayetTipi instance.
     */
    public class ArizaSikayetTipiData {

        /**
         * id and value are ints; text and name carry the display label.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("text")
        public String text;
        @SerializedName("value")
        public int value;
    }
}
