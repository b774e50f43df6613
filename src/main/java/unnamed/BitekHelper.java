/*
 * Static helpers for the older campaign screen: they pick the first item, build an image path from
 * an id, and post the user's answer as form parameters.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The older campaign screen's (bitek) work: the item to show, its image, and sending the user's answer
 * to the campaign offer service (/rest/saveCampaignOfferResult), as the newer offer screen does.
 */
public final class BitekHelper {

    private BitekHelper() {
    }

    /** The item to show: the first one (the items come sorted by priority). */
    public static BitekPayload.Item selectItem(BitekPayload.Messages messages) {
        // An empty list gives null; the list itself must not be null.
        return messages.items.isEmpty() ? null : messages.items.get(0);
    }

    /** The message's image on the home-phone web pages, named after the message. */
    public static String imageUrlOf(String id) {
        // For example, an id of "X1" becomes "/images/kampanya/X1.png" before it is passed to
        // OfferHelper.resolveImageUrl.
        return OfferHelper.resolveImageUrl("/images/kampanya/" + id + ".png");
    }

    /** Sends the answer (and the e-mail address an e-bill item asks for); the reply goes to the callback. */
    public static void sendAnswer(Activity activity, OfferAction action, String campaignId, String value,
                                  ResponseCallback callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("offerId", campaignId));
        params.add(new FormParameter("actionCode", String.valueOf(action.getActionCode())));
        // The value is always sent under email, whatever the action, and the action code goes out
        // as its decimal text.
        params.add(new FormParameter("email", value));
        HttpRequest request = new HttpRequest(activity, callback);
        request.setParams(params);
        request.setPath("/rest/saveCampaignOfferResult");
        request.send(0);
    }
}
