/*
 * Holds one campaign entry, which Gson reads from the id and name keys, with read-only getters.
 */
package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * One win-win (kazan-kazan) campaign of the list: its id and name.
 */
public class KazanmakmakListDataClass {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
