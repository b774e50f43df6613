package com.tt.ohm.models;

import unnamed.JsonKey;

/**
 * Plain JSON holder; every field may be null if absent.
 */
public class Contact {

    @JsonKey("name")
    public String name;
    @JsonKey("phone")
    public String phone;
    @JsonKey("surname")
    public String surname;
}
