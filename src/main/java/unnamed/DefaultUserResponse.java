/*
 * Gson fills the service's Message and FeatureEnabled fields into this BaseResponse subclass, and
 * isSuccess reads the inherited result code.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * Answer to setting the default subscription.
 */
public class DefaultUserResponse extends BaseResponse {

    /** Text shown to the user when the request failed. */
    @SerializedName("Message")
    public String message;

    /** Whether the subscriber may use the feature that the menu offers after login. */
    @SerializedName("FeatureEnabled")
    public boolean featureEnabled;

    /** Result code 0 means success. */
    public boolean isSuccess() {
        // Any non-zero code, positive or negative, counts as failure.
        return getResultCode() == 0;
    }
}
