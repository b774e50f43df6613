package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * Answer of the second step of a product application; Url is the page that goes on with the
 * application, when there is one.
 */
public class LeadResponse extends BaseResponse {

    @SerializedName("Url")
    private String url;

    public String getUrl() {
        return url;
    }
}
