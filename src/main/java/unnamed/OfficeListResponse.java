/*
 * Gson wrapper whose returnData array becomes the office list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/misafirOfisbayi: the offices nearest to the given location, nearest first.
 */
public class OfficeListResponse {

    @SerializedName("returnData")
    private Office[] offices;

    /**
     * Never null: a missing array gives an empty one.
     */
    public Office[] getOffices() {
        return offices == null ? new Office[0] : offices;
    }
}
