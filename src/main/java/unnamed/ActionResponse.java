/*
 * Gson model of an appointment action reply, filled by the JSON keys code and message.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The answer of an appointment action (setting or cancelling one): its code and message. */
public class ActionResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
