package com.zenmefen.oim.more.help_and_support.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Topic {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key image_url maps to image, which holds a URL string and not image data.
     */
    @SerializedName("image_url")
    private String image;

    /**
     * The JSON key question_and_answers maps to questions, which is null when the key is absent.
     */
    @SerializedName("question_and_answers")
    private List<QuestionAndAnswer> questions;

    @SerializedName("analytic_key")
    private String analyticKey;

    public String getAnalyticKey() {
        return analyticKey;
    }

    public void setAnalyticKey(String analyticKey) {
        this.analyticKey = analyticKey;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<QuestionAndAnswer> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQuestions(List<QuestionAndAnswer> questions) {
        this.questions = questions;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
