/*
 * Maps the resend reply: the capitalised Message JSON key fills message, and success depends only
 * on the inherited result code being exactly zero.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * Answer to a request to send the one-time password again.
 */
public class ResendResponse extends BaseResponse {

    /** Text shown to the user, on success and on failure. */
    @SerializedName("Message")
    public String message;

    /** Result code 0 means success. */
    public boolean isSuccess() {
        return getResultCode() == 0;
    }
}
