/*
 * Wraps one POST to the campaigns path, sending the body built by a request context made from the
 * given context, and exposes the typed answer as LiveData.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

import java.util.List;

/**
 * The campaigns offered to the logged-in home-internet subscriber ("special for me").
 */
public class SpecialForMeRepository {

    public static final String SPECIAL_FOR_ME_PATH = "/moim/resources/campaign/specialforme/";

    private final ViewModelContext requestContext;

    public SpecialForMeRepository(Context context) {
        this.requestContext = new ViewModelContext(context);
    }

    public LiveData<Resource<SpecialForMeResponse>> getCampaigns() {
        return MoServiceCall.post(SPECIAL_FOR_ME_PATH, requestContext.body(), SpecialForMeResponse.class);
    }

    /** The answer: the campaigns, best first. */
    public static class SpecialForMeResponse extends BaseResponse {
        /**
         * Gson fills this list from the answer's Campaigns key; it stays null when the key is
         * absent.
         */
        @SerializedName("Campaigns")
        public List<TenureCampaignInfo> campaigns;
    }
}
