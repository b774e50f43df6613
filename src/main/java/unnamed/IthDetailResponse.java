/*
 * Adds the service status to the inherited detail response model and exposes its detail list and
 * message under the names the detail screen reads.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.ith.model.IthDetail;
import com.melveren.oim.models.IthDetailResponseModel;

import java.util.List;

/**
 * The detail answer of a forward-dated transaction as the detail screen reads it: the service's status
 * (200 when found) with the detail lines and the message.
 */
public class IthDetailResponse extends IthDetailResponseModel {

    /**
     * Gson fills this from the "StatusCode" key, and it stays 0 when the key is missing.
     */
    @SerializedName("StatusCode")
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public List<IthDetail> getDetails() {
        return getIthDetails();
    }

    public String getMessage() {
        return getResultMessage();
    }
}
