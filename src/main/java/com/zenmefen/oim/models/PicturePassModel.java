package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding a picture's URL and its image id.
 */
public class PicturePassModel {

    @SerializedName("url")
    private String url;
    @SerializedName("image_id")
    private String imageId;


    public String getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }
}
