package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Info card read by Gson; it has no setters, so values come only from JSON.
 */
public class SecureInternetInfoCard {
    private List<String> childList;
    private String parentMsisdn;
    private Type type;
    private String failMessage;


    public String getParentMsisdn() {
        return parentMsisdn;
    }

    public List<String> getChildList() {
        return childList;
    }

    public Type getType() {
        return type;
    }

    public String getFailMessage() {
        return failMessage;
    }

    /**
     * JSON sends the type as the string "0" or "1"; any other value leaves the field null.
     */
    public enum Type {

        @SerializedName("0")
        CHILD,
        @SerializedName("1")
        PARENT
    }
}
