/*
 * Builds and sends the request that changes one campaign of the "Bana Özel" list. prepare must run
 * first: it fixes the address from the signed-in line and the campaign id and sets the optional
 * reason parameter. send then issues the request with the stored address and parameters.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A change to a campaign of the line's "Bana Özel" list ({@code <mobile_url>/subscribers/{msisdn}/bana-ozel/{id}}):
 * removed from the list (DELETE), with an optional reason.
 */
public class CampaignRequest {

    private final Context context;
    private final CampaignModel campaign;
    private final String reason;
    private final boolean remove;
    private String url;
    private final List<FormParameter> params = new ArrayList<>();

    public CampaignRequest(Context context, CampaignModel campaign, String reason, boolean remove) {
        this.context = context;
        this.campaign = campaign;
        this.reason = reason;
        this.remove = remove;
    }

    /** Builds the request's address and parameters; the chain sends it. */
    public void prepare() {
        // This reads the current user's msisdn at prepare time, so the user and its customer bean
        // must exist or this throws.
        url = RequestParams.baseUrl + RequestParams.subscriberPath + User.getInstance().getCustomerBean().getMsisdn()
                + "/bana-ozel/" + campaign.getId();
        // Clearing first means a repeated prepare does not add the reason twice.
        params.clear();
        // With no reason, the request carries no parameters.
        if (reason != null) {
            params.add(new FormParameter("reason", reason));
        }
    }

    void send(ResponseCallback callback) {
        HttpRequest request = new HttpRequest(context, callback);
        request.setUrl(url);
        // The remove flag chooses DELETE; otherwise the same address is sent as GET.
        request.setMethod(remove ? HttpRequest.Method.DELETE : HttpRequest.Method.GET);
        request.setParams(params);
        request.execute();
    }
}
