/*
 * Posts a request to take a featured campaign's gift for the logged-in line and reports the
 * outcome to a callback: onSuccess with whether the gift was already taken, or onError. The
 * address is built in start from the line's number and the campaign id.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenmefen.oim.models.User;

import java.util.Collections;

/**
 * Takes the gift of a featured campaign (POST {@code <mobile_url>/subscribers/{msisdn}/featured-campaign/{id}/gift},
 * afterOvit: the contact permission was given on the way); the service says whether it was taken before.
 */
public class GiftRequest {

    private final Context context;
    private final CampaignModel campaign;
    private final boolean afterOvit;

    public GiftRequest(Context context, CampaignModel campaign, boolean afterOvit) {
        this.context = context;
        this.campaign = campaign;
        this.afterOvit = afterOvit;
    }

    public void start(GiftCallback callback) {
        HttpRequest request = new HttpRequest(context, response -> {
            // When ServiceAnswer.success gives no object the callback gets onError; a success with
            // no alreadyTaken field counts as not taken before, so the callback gets
            // onSuccess(false).
            JsonObject answer = ServiceAnswer.success(response);
            if (answer != null) {
                callback.onSuccess(answer.has("alreadyTaken") && answer.get("alreadyTaken").getAsBoolean());
            } else {
                callback.onError();
            }
        });
        // The number is read when start runs, so start needs a logged-in user whose customer data
        // is present; the address begins with the base URL and is used as it is when that begins
        // with "http".
        request.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + User.getInstance().getCustomerBean().getMsisdn()
                + "/featured-campaign/" + campaign.getId() + "/gift");
        request.setMethod(HttpRequest.Method.POST);
        // This is a POST, so the flag travels in the form-encoded body as "true" or "false".
        request.setParams(Collections.singletonList(new FormParameter("afterOvit", String.valueOf(afterOvit))));
        // No progress dialog is shown, but the connection error dialog keeps its default and still
        // appears.
        request.setShowProgress(false);
        request.execute();
    }
}
