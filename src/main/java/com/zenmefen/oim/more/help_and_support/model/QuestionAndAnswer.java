package com.zenmefen.oim.more.help_and_support.model;

import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;

public class QuestionAndAnswer {



    @SerializedName("answer")
    private String answer;

    @SerializedName("id")
    private int id;

    @SerializedName("question")
    private String question;

    /**
     * The JSON key info_text maps to infoText, which is null when the key is absent.
     */
    @SerializedName("info_text")
    private InfoText infoText;
    
    @SerializedName("analytic_key")
    private String analyticKey;

    /**
     * The spannable fields also carry SerializedName names, even though SpannableString is an Android
     * text type and not a plain JSON value.
     */
    @SerializedName("spannableQuestion")
    private SpannableString spannableQuestion;

    @SerializedName("spannableAnswer")
    private SpannableString spannableAnswer;

    public String getAnalyticKey() {
        return analyticKey;
    }

    public void setAnalyticKey(String analyticKey) {
        this.analyticKey = analyticKey;
    }

    public String getAnswer() {
        return answer;
    }

    public int getId() {
        return id;
    }

    public InfoText getInfoText() {
        return infoText;
    }

    public String getQuestion() {
        return question;
    }

    public SpannableString getSpannableAnswer() {
        return spannableAnswer;
    }

    public SpannableString getSpannableQuestion() {
        return spannableQuestion;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfoText(InfoText infoText) {
        this.infoText = infoText;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSpannableAnswer(SpannableString spannableAnswer) {
        this.spannableAnswer = spannableAnswer;
    }

    public void setSpannableQuestion(SpannableString spannableQuestion) {
        this.spannableQuestion = spannableQuestion;
    }

}
