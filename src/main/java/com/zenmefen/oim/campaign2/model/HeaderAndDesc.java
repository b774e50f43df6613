package com.zenmefen.oim.campaign2.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HeaderAndDesc {

    @SerializedName("description")
    private String description;


    @SerializedName("header")
    private String header;


    /**
     * The JSON key is "hdOrder"; a missing key gives order 0.
     */
    @SerializedName("hdOrder")
    private int order;

    public String getDescription() {
        return description;
    }

    public String getHeader() {
        return header;
    }

    public int getOrder() {
        return order;
    }

    /**
     * True only when both texts are non-null and non-empty; either one alone is not enough.
     */
    public boolean hasHeaderAndDescription() {
        return !TextUtils.isEmpty(header) && !TextUtils.isEmpty(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
