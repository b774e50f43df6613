/*
 * Static helpers for the campaign offer screen: picking the offer out of a response, turning an
 * image path into a loadable address, and posting the user's answer as form parameters through
 * HttpRequest, whose reply reaches the caller's ResponseCallback.
 */
package unnamed;

import android.app.Activity;

import com.tt.ohm.models.CampaignOffersResponse;

import java.util.ArrayList;

/**
 * The campaign offer screen's work: which offer to show, where its image is, and sending the
 * user's answer (/rest/saveCampaignOfferResult).
 */
public final class OfferHelper {

    private OfferHelper() {
    }

    /** The offer to show: the first one (the offers come sorted by priority). */
    public static CampaignOffersResponse.CampaignOffer toOffer(CampaignOffersResponse.ReturnData data) {
        // An empty offer list yields null, so callers must handle having no offer.
        return data.campaignOffers.isEmpty() ? null : data.campaignOffers.get(0);
    }

    /** The image address: a full address as it is, a path on the home-phone web pages otherwise. */
    public static String resolveImageUrl(String imagePath) {
        // A null path stays null, and the http prefix also matches https addresses; a relative
        // path such as /img/a.png becomes AppConstants.baseUrl followed by that path.
        if (imagePath == null || imagePath.startsWith("http")) {
            return imagePath;
        }
        return AppConstants.baseUrl + imagePath;
    }

    /** Sends the answer (and the e-mail address an e-bill offer asks for); the reply goes to the callback. */
    public static void submitOffer(Activity activity, OfferAction action, String mail,
                                   CampaignOffersResponse.CampaignOffer offer, ResponseCallback callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("offerId", offer.id));
        params.add(new FormParameter("actionCode", String.valueOf(action.getActionCode())));
        // The e-mail goes with every action, whatever value the caller passes.
        params.add(new FormParameter("email", mail));
        HttpRequest request = new HttpRequest(activity, callback);
        // Parameters and path are set before send, which starts the request.
        request.setParams(params);
        request.setPath("/rest/saveCampaignOfferResult");
        request.send(0);
    }
}
