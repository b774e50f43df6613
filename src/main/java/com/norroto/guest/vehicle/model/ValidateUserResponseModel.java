package com.norroto.guest.vehicle.model;

import unnamed.JsonKey;

public class ValidateUserResponseModel {
    /**
     * The JSON key "vinToken" differs from the field name, so renaming the field does not change
     * the mapping.
     */
    @JsonKey("vinToken")
    private String token;

    public String getToken() {
        return token;
    }

}
