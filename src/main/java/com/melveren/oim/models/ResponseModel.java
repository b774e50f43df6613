package com.melveren.oim.models;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Base response extended with a BaseModel type and an Android URL.
 */
public class ResponseModel extends BaseResponse {
    @SerializedName("type")
    private BaseModel.Type type;
    @SerializedName("AndroidUrl")
    private String androidUrl;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public BaseModel.Type getType() {
        return type;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setType(BaseModel.Type type) {
        this.type = type;
    }
}
