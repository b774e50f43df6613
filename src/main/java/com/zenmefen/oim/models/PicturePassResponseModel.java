package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "securityImageBeans" list; it is null if the key is absent.
 */
public class PicturePassResponseModel {

    @SerializedName("securityImageBeans")
    List<PicturePassModel> picturePassModelList;

    public List<PicturePassModel> getPicturePassModelList() {
        return picturePassModelList;
    }

    public void setPicturePassModelList(List<PicturePassModel> picturePassModelList) {
        this.picturePassModelList = picturePassModelList;
    }
}
