/*
 * Handles campaign offers for the home-phone user. requestOffers posts the user id to the offers
 * path without a progress indicator or error dialog and hands the raw reply to the listener. The
 * caller then parses the reply and passes it to showOffers, which decides whether to run its
 * display action.
 */
package unnamed;

import android.app.Activity;

import com.tt.ohm.models.CampaignOffersResponse;

import java.util.ArrayList;

/**
 * Campaign offers of the logged-in home-phone user: asks the server for them and shows them when
 * there are any.
 */
public final class CampaignOfferManager {

    private CampaignOfferManager() {
    }

    /** Sends the offer request for the user; the reply (CampaignOffersResponse JSON) goes to the listener. */
    public static void requestOffers(Activity activity, String userId, ResponseListener listener) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("userId", userId));
        RestRequest request = new RestRequest(activity, listener);
        request.setParams(params);
        request.setPath("/rest/getCampaignOffers");
        request.setShowProgress(false);
        // No progress or error UI is shown, so a failed request gives the user no feedback; the
        // reply only reaches the listener.
        request.setShowError(false);
        request.send(0);
    }

    /** Runs the display action when the reply holds at least one offer and the screen is still open. */
    public static void showOffers(Activity activity, CampaignOffersResponse response, Runnable display) {
        // The screen must still be open and the reply must have hasOffer set; a null activity or
        // reply simply returns.
        if (activity == null || activity.isFinishing() || response == null || !response.hasOffer) {
            return;
        }
        // Even with hasOffer true, a missing returnData or an empty offer list shows nothing. For
        // example, hasOffer true with zero campaignOffers returns here.
        if (response.returnData == null || response.returnData.campaignOffers == null
                || response.returnData.campaignOffers.isEmpty()) {
            return;
        }
        display.run();
    }
}
