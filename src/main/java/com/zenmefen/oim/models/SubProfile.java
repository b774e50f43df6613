/*
 * Gson maps "code" and "isSelect"; an absent code reads as 0, which is none of the listed
 * sub-profiles, and an absent isSelect as false.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * A sub-profile of the family profile (4 games, 5 chat, 6 social media) and whether it is on.
 */
public class SubProfile {
    @SerializedName("code")
    private int code;
    @SerializedName("isSelect")
    private boolean isSelect;

    public int getCode() {
        return code;
    }

    public boolean getIsSelect() {
        return isSelect;
    }
}
