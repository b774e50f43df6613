/*
 * Holds one nearby store as the service sends it under its Turkish keys.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/** A store near the line's location: its name, address and coordinates (as text). */
public class ResellerBean {

    @SerializedName("bayiAdi")
    private String bayiAdi;

    @SerializedName("adres")
    private String adres;

    /**
     * The coordinates are text, so callers must parse them before they use them on a map. Text
     * that is missing or not a number makes the parse fail.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    public String getBayiAdi() {
        return bayiAdi;
    }

    public String getAdres() {
        return adres;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
