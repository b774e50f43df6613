/*
 * Gson-filled cancellation reply: the top-level statusCode and errorMessage, and a nested result
 * whose code and message describe the operation. result stays null when the JSON has no "result"
 * object.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The answer to a cancellation: the service status and the operation's result code and message. */
public class CancelResponse {

    @SerializedName("statusCode")
    public int status;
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
