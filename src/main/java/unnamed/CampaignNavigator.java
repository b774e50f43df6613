package unnamed;

import android.app.Activity;

import com.zenmefen.oim.models.User;

/**
 * Tells the campaign service that the line was shown a campaign
 * (POST {@code <mobile_url>/subscribers/{msisdn}/campaigns/{id}/shown}, name and url), silently.
 */
public final class CampaignNavigator {

    private CampaignNavigator() {
    }

    public static void navigate(Activity activity, String id, String name, String url) {
        java.util.List<FormParameter> params = new java.util.ArrayList<>();
        params.add(new FormParameter("name", name));
        params.add(new FormParameter("url", url));
        HttpRequest request = new HttpRequest(activity, response -> { });
        request.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + User.getInstance().getCustomerBean().getMsisdn()
                + "/campaigns/" + id + "/shown");
        request.setMethod(HttpRequest.Method.POST);
        request.setParams(params);
        request.setShowProgress(false);
        request.execute();
    }

    /** Logs the campaign event with its label. */
    public static void track(Activity activity, String event, String label) {
        Analytics.getInstance().logEvent(new AnalyticsEvent(event, label));
    }
}
