package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class TarifeDegistirClass {

    /**
     * A single object here, unlike TarifeClass, which holds an array under the same "data" key.
     */
    @SerializedName("data")
    private TarifeDegistirDataClass data;

    @SerializedName("success")
    private boolean success;

    public TarifeDegistirDataClass getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(TarifeDegistirDataClass data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
