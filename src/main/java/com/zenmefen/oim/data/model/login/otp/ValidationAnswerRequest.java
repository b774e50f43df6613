package com.zenmefen.oim.data.model.login.otp;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the answer under the "validationAnswer" key the server expects.
 */
public class ValidationAnswerRequest {

    @SerializedName("validationAnswer")
    private ValidationAnswer validationAnswer;

    public ValidationAnswer getValidationAnswer() {
        return validationAnswer;
    }

    public void setValidationAnswer(ValidationAnswer validationAnswer) {
        this.validationAnswer = validationAnswer;
    }
}
