package com.zenmefen.oim.more.help_and_support.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NetworkIssueProblem {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key is the singular technology, but it holds a list.
     */
    @SerializedName("technology")
    private List<NetworkIssueTechnology> technologyList;

    public int getId() {
        return id;
    }

    public List<NetworkIssueTechnology> getTechnologyList() {
        return technologyList;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTechnologyList(List<NetworkIssueTechnology> technologyList) {
        this.technologyList = technologyList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
