package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * The user's name as the services return it.
 */
public class PersonalInfoBean {

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    public String getFullName() {
        if (surname == null || surname.isEmpty()) {
            return name == null ? "" : name;
        }
        return name == null || name.isEmpty() ? surname : name + " " + surname;
    }
}
