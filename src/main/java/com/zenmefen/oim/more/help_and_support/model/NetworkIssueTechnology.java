package com.zenmefen.oim.more.help_and_support.model;

import com.google.gson.annotations.SerializedName;

public class NetworkIssueTechnology {

    /**
     * The id here is a string, unlike the int ids of topic and problem.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
