/*
 * Profile entry filled by Gson. code holds the number that names the profile, and isSelect tells
 * whether the line has it.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A secure internet profile (1 no service, 2 child, 3 family), whether the line has it, and the
 * family profile's sub-profiles.
 */
public class AllProfile {
    @SerializedName("code")
    private int code;
    @SerializedName("isSelect")
    private boolean isSelect;
    /**
     * Starts as an empty list, so a response without this key leaves an empty list instead of
     * null.
     */
    @SerializedName("subProfiles")
    private List<SubProfile> subProfiles = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public List<SubProfile> getSubProfiles() {
        return subProfiles;
    }
}
