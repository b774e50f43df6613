package com.zenmefen.oim.data.model.login.otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed in a Bundle or Intent between screens.
 */
public class ValidationResponse implements Serializable {

    @SerializedName("validationType")
    private String validationType;

    @SerializedName("validationQuestion")
    private List<Integer> validationQuestion;

    public List<Integer> getValidationQuestion() {
        return validationQuestion;
    }

    public void setValidationQuestion(List<Integer> validationQuestion) {
        this.validationQuestion = validationQuestion;
    }

    public String getValidationType() {
        return validationType;
    }

    public void setValidationType(String validationType) {
        this.validationType = validationType;
    }

    // For response codes
    public boolean canUserBreakOff(String errorCode) {
        // "155" also counts as an exceeded limit, so both checks can be true for one code.
        return "155".equals(errorCode);
    }

    public boolean isAnswerIncorrect(String errorCode) {
        return "260".equals(errorCode);
    }

    public boolean isAnswerLimitExceeded(String errorCode) {
        // Either "155" or "261" means no more attempts are allowed.
        return "155".equals(errorCode)
                || "261".equals(errorCode);
    }

    public boolean isUserBlocked(String errorCode) {
        return "262".equals(errorCode);
    }
}
