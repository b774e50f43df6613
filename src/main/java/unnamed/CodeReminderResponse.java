/*
 * Gson-mapped reply: the envelope comes from BaseModel and the result object is read under the key
 * "result". isNewMembershipRequired compares the envelope code with "10", calling equals on the
 * constant so that a null code returns false instead of throwing. invalidCount is kept as a
 * string, as sent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tt.ohm.models.BaseModel;

/**
 * Reply of /rest/kullaniciKoduHatirlat: the envelope plus a result with the message to show and the
 * count of failed attempts. Code "10" means the user has no membership yet.
 */
public class CodeReminderResponse extends BaseModel {

    private static final String NEW_MEMBERSHIP_CODE = "10";

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public boolean isNewMembershipRequired() {
        return NEW_MEMBERSHIP_CODE.equals(getCode());
    }

    public static class Result {

        @SerializedName("message")
        private String message;

        @SerializedName("invalidCount")
        private String invalidCount;

        public String getMessage() {
            return message;
        }

        public String getInvalidCount() {
            return invalidCount;
        }
    }
}
