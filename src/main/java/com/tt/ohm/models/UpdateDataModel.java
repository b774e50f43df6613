package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class UpdateDataModel {



    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    /**
     * Maps the "returnData" key onto a field with a different name, so renaming the field does not
     * change the JSON key.
     */
    @SerializedName("returnData")
    private UpdateDetails updateDetails;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public UpdateDetails getUpdateDetails() {
        return updateDetails;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdateDetails(UpdateDetails updateDetails) {
        this.updateDetails = updateDetails;
    }

    /**
     * This is a non-static inner class, so every instance needs an enclosing UpdateDataModel; a
     * deserializer has to build it through that outer object, unlike the static TariffInfo in
     * UserDetail.
     */
    public class UpdateDetails {
        @SerializedName("androidUrl")
        private String androidUrl;

        /**
         * The type comes from the com.zenmefen.oim.models package, so a change to BaseModel.Type
         * changes what this field can hold.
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




}
