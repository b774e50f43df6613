/*
 * Holds one security image id as the service sends it under "imageId".
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * One security image; its picture is the app's drawable "a" + imageId.
 */
public class SecurityImageBean {

    @SerializedName("imageId")
    private String imageId;

    public String getImageId() {
        return imageId;
    }
}
