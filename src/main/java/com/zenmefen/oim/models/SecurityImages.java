/*
 * Gson fills the error code, the message and the image list from the answer; the class has only
 * getters, so its values come solely from deserialization.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the security image lists: errorCode "9999" with the images, or another code with its
 * message.
 */
public class SecurityImages {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * The JSON key "securityImages" maps to a field of another name; when the answer lacks the key
     * the list stays null, not empty.
     */
    @SerializedName("securityImages")
    private List<SecurityImageBean> securityImageBeans;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<SecurityImageBean> getSecurityImageBeans() {
        return securityImageBeans;
    }
}
