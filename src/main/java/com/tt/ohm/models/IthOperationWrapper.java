/*
 * Holds the transaction status reply as Gson reads it: a success flag, a description text from the
 * server and the list of IthOperation items; data can be null when the reply has no data key.
 */
package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /rest/islemDurumSorgulama: the line's forward-dated transactions in the period.
 */
public class IthOperationWrapper {

    @SerializedName("success")
    private boolean success;

    @SerializedName("description")
    private String description;

    @SerializedName("data")
    private List<IthOperation> data;

    public boolean isSuccess() {
        return success;
    }

    public String getDescription() {
        return description;
    }

    public List<IthOperation> getData() {
        return data;
    }
}
