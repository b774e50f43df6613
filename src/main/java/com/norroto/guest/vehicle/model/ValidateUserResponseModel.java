package com.norroto.guest.vehicle.model;

import com.google.gson.annotations.SerializedName;

public class ValidateUserResponseModel {
    /**
     * The JSON key "vinToken" differs from the field name, so renaming the field does not change
     * the mapping.
     */
    @SerializedName("vinToken")
    private String token;

    public String getToken() {
        return token;
    }

}
