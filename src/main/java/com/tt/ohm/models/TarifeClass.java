package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class TarifeClass {

    /**
     * Stays null when the response has no "data" key, so callers need to check for null before
     * iterating.
     */
    @SerializedName("data")
    private TarifeDataClass[] data;

    @SerializedName("success")
    private boolean success;

    public TarifeDataClass[] getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(TarifeDataClass[] data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
