package com.zenmefen.oim.more.help_and_support.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TopicsResponse extends BaseModel {

    /**
     * When the topics key is absent, getTopics returns null, not an empty list.
     */
    @SerializedName("topics")
    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
