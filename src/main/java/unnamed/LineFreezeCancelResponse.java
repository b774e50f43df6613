/*
 * Gson model of the cancellation reply, adding one flag to whatever BaseResponse carries.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * Answer to a freeze cancellation: whether it was accepted.
 */
public class LineFreezeCancelResponse extends BaseResponse {

    /**
     * If the key is absent, the flag keeps its default of false.
     */
    @SerializedName("Accepted")
    private boolean accepted;

    public boolean isAccepted() {
        return accepted;
    }
}
