package com.zenmefen.oim.data.model.responseModels.login;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound captcha payload; fields stay null when the JSON omits them, since no defaults are
 * set.
 */
public class CaptchaResponse {
    @SerializedName("question")
    private String question;
    @SerializedName("context")
    private String context;

    public String getQuestion() {
        return question;
    }

    public String getContext() {
        return context;
    }
}
