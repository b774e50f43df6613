package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Its field type is UpdateDataModel.UpdateDetails, not the nested UpdateDetails declared here.
 */
public class FunctionalUpdateOldResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("success")
    private boolean success;

    /**
     * Read from "returnData"; FunctionalUpdateResponse reads "data" instead.
     */
    @SerializedName("returnData")
    private UpdateDataModel.UpdateDetails updateDetails;

    /**
     * Not referenced by this class's own fields or accessors.
     */
    public class UpdateDetails {
        @SerializedName("androidUrl")
        private String androidUrl;

        /**
         * Type comes from com.zenmefen.oim.models.BaseModel, not from this package's BaseModel.
         */
        @SerializedName("type")
        private com.zenmefen.oim.models.BaseModel.Type type;

        public String getAndroidUrl() {
            return androidUrl;
        }

        public com.zenmefen.oim.models.BaseModel.Type getType() {
            return type;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public void setType(com.zenmefen.oim.models.BaseModel.Type type) {
            this.type = type;
        }
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null when "returnData" is missing from the response.
     */
    public UpdateDataModel.UpdateDetails getUpdateDetails() {
        return updateDetails;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUpdateDetails(UpdateDataModel.UpdateDetails updateDetails) {
        this.updateDetails = updateDetails;
    }
}
