package com.tt.ohm.models;

import java.util.List;

import unnamed.JsonKey;

public class ArizaSikayetTipi {

    @JsonKey("data")
    public List<ArizaSikayetTipiData> arizaSikayetTipiDataList;
    @JsonKey("success")
    public boolean success;

    /**
     * Non-static inner class, bound to an outer ArizaSikayetTipi instance.
     */
    public class ArizaSikayetTipiData {

        /**
         * id and value are ints; text and name carry the display label.
         */
        @JsonKey("id")
        public int id;
        @JsonKey("name")
        public String name;
        @JsonKey("text")
        public String text;
        @JsonKey("value")
        public int value;
    }
}
