/*
 * Gson fills solution from the JSON key Solution; it stays null when the answer lacks that key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * Answer to a started fault check: the id of the check whose faults are then asked for.
 */
public class SolutionResponse extends BaseResponse {

    @SerializedName("Solution")
    private String solution;

    public String getSolution() {
        return solution;
    }
}
