/*
 * Posts the line's answer to a campaign and reports the result to a CampaignResultCallback. create
 * builds the form and URL from the campaign id and the signed-in user's msisdn, starts the request
 * and returns the handler. The callback is attached afterwards with setListener or setCallback,
 * and answer() passes the outcome to it when the response comes.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zenmefen.oim.models.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the line's answer to a campaign (POST {@code <mobile_url>/subscribers/{msisdn}/campaigns/{id}/answer},
 * action and forMe): the service says whether the answer settled the campaign ({@code "settled"}).
 */
public final class CampaignActionHandler {

    private CampaignResultCallback callback;

    public static CampaignActionHandler execute(CampaignItem item, WeakReference<Activity> activity, CampaignData data, boolean forMe) {
        // The action code is taken from the tapped item.
        return create(activity, item.getAction(), data, forMe);
    }

    public static CampaignActionHandler create(WeakReference<Activity> activity, int action, CampaignData data, boolean forMe) {
        CampaignActionHandler handler = new CampaignActionHandler();
        Activity context = activity.get();
        // When the activity is gone, no request is made and the returned handler never calls back.
        if (context == null) {
            return handler;
        }
        List<FormParameter> params = new ArrayList<>();
        // Both values are sent as strings: action 3 and forMe true become "3" and "true".
        params.add(new FormParameter("action", String.valueOf(action)));
        params.add(new FormParameter("forMe", String.valueOf(forMe)));
        HttpRequest request = new HttpRequest(context, handler::answer);
        // For campaign id 42, the URL is the base URL, the subscriber path and the msisdn,
        // followed by "/campaigns/42/answer".
        request.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + User.getInstance().getCustomerBean().getMsisdn()
                + "/campaigns/" + data.getId() + "/answer");
        request.setMethod(HttpRequest.Method.POST);
        request.setParams(params);
        // The request starts before the handler is returned, so the callback can only be attached
        // once the request is underway.
        request.execute();
        return handler;
    }

    public CampaignActionHandler setListener(CampaignResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setCallback(CampaignResultCallback callback) {
        this.callback = callback;
    }

    private void answer(String response) {
        // The response is parsed before the callback is checked; a null result means the answer
        // did not succeed.
        JsonObject answer = ServiceAnswer.success(response);
        if (callback == null) {
            // A response that arrives while no callback is set is dropped.
            return;
        }
        if (answer != null) {
            // A success without "settled", or with it false, reports false.
            callback.onResult(answer.has("settled") && answer.get("settled").getAsBoolean());
        } else {
            callback.onFailure();
        }
    }
}
