/*
 * Holds the subscriber's name parts and joins them for display.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * The subscriber's personal information: name and surname.
 */
public class PersonalInfoBean {

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    /**
     * Joins the two parts with one space and drops any null part: "Ali" and "Kaya" give "Ali
     * Kaya", a null surname gives "Ali", and two nulls give "".
     */
    public String getFullName() {
        if (name == null) {
            return surname == null ? "" : surname;
        }
        return surname == null ? name : name + " " + surname;
    }
}
