package com.zenmefen.oim.more.help_and_support.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NetworkIssueData {
    @SerializedName("topic")
    private List<NetworkIssueTopic> topics;

    public List<NetworkIssueTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<NetworkIssueTopic> topics) {
        this.topics = topics;
    }
}
