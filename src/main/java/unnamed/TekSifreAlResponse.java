/*
 * Adds the reply's Message field to the base response and reads success from the base result code.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * Answer to a one-time password request; on success the message tells where the password was sent.
 */
public class TekSifreAlResponse extends BaseResponse {

    /** Text shown to the user, on success and on failure. */
    @SerializedName("Message")
    public String message;

    /** Result code 0 means success. */
    public boolean isSuccess() {
        return getResultCode() == 0;
    }
}
