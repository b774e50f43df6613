/*
 * A Gson-mapped reply with an open flag, a value and a list of accepted survey types, exposed
 * through read-only getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /rest/getActiveSurvey and /rest/getSurveyUserPref: whether a survey is open for the
 * user, its value and the survey types the user accepts ("1", "2").
 */
public class SurveyResponse {

    /**
     * Stays false when the reply has no surveyOpen field; value and surveyTypes stay null in the
     * same case.
     */
    @SerializedName("surveyOpen")
    private boolean surveyOpen;

    @SerializedName("value")
    private String value;

    @SerializedName("surveyTypes")
    private List<String> surveyTypes;

    public boolean isSurveyOpen() {
        return surveyOpen;
    }

    public String getValue() {
        return value;
    }

    public List<String> getSurveyTypes() {
        return surveyTypes;
    }
}
