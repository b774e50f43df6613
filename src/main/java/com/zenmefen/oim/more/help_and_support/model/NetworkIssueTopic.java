package com.zenmefen.oim.more.help_and_support.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NetworkIssueTopic {
    /**
     * The JSON keys topic and problem are singular, yet both hold lists.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("problem")
    private List<NetworkIssueProblem> problems;

    public int getId() {
        return id;
    }

    public List<NetworkIssueProblem> getProblems() {
        return problems;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProblems(List<NetworkIssueProblem> problems) {
        this.problems = problems;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
