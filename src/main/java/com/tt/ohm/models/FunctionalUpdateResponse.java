package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Newer response shape: the payload sits under "data" and there is no code or description.
 */
public class FunctionalUpdateResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private UpdateDataModel updateDataModel;

    /**
     * Null if "data" is absent; check getSuccess first.
     */
    public UpdateDataModel getUpdateDataModel() {
        return updateDataModel;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUpdateDataModel(UpdateDataModel updateDataModel) {
        this.updateDataModel = updateDataModel;
    }

}
