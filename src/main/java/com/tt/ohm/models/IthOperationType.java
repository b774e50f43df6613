/*
 * Holds the reply of the transaction-type query as Gson reads it: a success flag and the list of
 * IthOperationDataType entries, exposed read-only through getters.
 */
package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /rest/islemTipiSorgula: the transaction types the filter offers.
 */
public class IthOperationType {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private List<IthOperationDataType> data;

    public boolean isSuccess() {
        return success;
    }

    public List<IthOperationDataType> getData() {
        return data;
    }
}
