/*
 * Gson-filled answer with getters only; the store list comes from the "resellerBeanList" key and
 * stays null, not empty, when the key is missing.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The nearest stores' answer in the older form: errorCode "9999" with the stores, else errorMessage. */
public class VendorCoordinates {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("resellerBeanList")
    private List<ResellerBean> resellerBeanList;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<ResellerBean> getResellerBeanList() {
        return resellerBeanList;
    }
}
