/*
 * Gson fills the fault list from the Faults key. getFaults gives a new empty list when the key is
 * missing, so callers can loop without a null check.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;
import com.melveren.oim.models.ServicesFaultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The faults a fault check found on the subscriber's services (empty: none).
 */
public class FaultListResponse extends BaseResponse {

    @SerializedName("Faults")
    private ArrayList<ServicesFaultModel> faults;

    public List<ServicesFaultModel> getFaults() {
        return faults == null ? new ArrayList<>() : faults;
    }
}
