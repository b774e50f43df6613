/*
 * Holds one district name from the phone book service's district answer.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/** A district (ilçe) of a city of the phone book service. */
public class ProvinceInfoVO {

    @SerializedName("provinceDesc")
    private String provinceDesc;

    public String getProvinceDesc() {
        return provinceDesc;
    }
}
