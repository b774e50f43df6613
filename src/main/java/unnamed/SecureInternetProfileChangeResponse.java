/*
 * Gson model of the change answer. Absent fields stay 0 or null, so a missing result leaves result
 * null, and it must be checked before its code is read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a secure-internet profile change: statusCode 200 and result code 100 when changed.
 */
public class SecureInternetProfileChangeResponse {

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
    }
}
