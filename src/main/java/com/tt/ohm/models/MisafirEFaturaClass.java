/*
 * Holds the guest e-bill list, which Gson reads from the data key; it is null when that key is
 * absent.
 */
package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of /rest/misafirEFaturaListele: the e-bills of a home-phone line.
 */
public class MisafirEFaturaClass {

    @SerializedName("data")
    public ArrayList<MisafirEFaturaDataClass> eFaturaList;
}
