/*
 * Handles campaign navigation. The instance method opens a campaign's flow as a fragment over the
 * current activity. The static methods post a "shown" notice to the subscriber's campaign service
 * and log analytics events. Instances come only from create, and a screen keeps its current
 * campaign through setCampaign.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenmefen.oim.campaign2.model.Campaign;
import com.zenmefen.oim.campaign2.view.CampaignViewFragment;
import com.zenmefen.oim.modal.BaseModalView;


/**
 * Tells the campaign service that the line was shown a campaign
 * (POST {@code <mobile_url>/subscribers/{msisdn}/campaigns/{id}/shown}, name and url), silently;
 * opens a campaign's flow.
 */
public final class CampaignNavigator {

    private Campaign campaign;

    private CampaignNavigator() {
    }

    public static CampaignNavigator create() {
        return new CampaignNavigator();
    }

    /** The campaign the screen shows now; null when none. */
    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    /** Opens the campaign's flow over the screen (from the "for me" list it keeps its toolbar). */
    public void navigate(FragmentActivity activity, Campaign campaign, boolean fromForMe) {
        // The campaign and the "for me" flag travel through the fragment's arguments, so the flow
        // reads them again if the fragment is recreated.
        CampaignViewFragment flow = new CampaignViewFragment();
        Bundle args = new Bundle();
        args.putParcelable(BaseModalView.KEY_MODEL, campaign);
        args.putBoolean(CampaignViewFragment.KEY_FROM_FOR_ME, fromForMe);
        flow.setArguments(args);
        // Each call shows a new fragment tagged "campaign". The fragment manager does not check
        // for an earlier one with the same tag.
        flow.show(activity.getSupportFragmentManager(), "campaign");
    }

    /**
     * Posts the name and url as form parameters to the campaign's "shown" path; the answer is
     * ignored.
     */
    public static void navigate(Activity activity, String id, String name, String url) {
        java.util.List<FormParameter> params = new java.util.ArrayList<>();
        params.add(new FormParameter("name", name));
        params.add(new FormParameter("url", url));
        CampaignPresenter.send(activity, HttpRequest.Method.POST, "/campaigns/" + id + "/shown", params, response -> { });
    }

    /** Logs the campaign event with its label. */
    public static void track(Activity activity, String event, String label) {
        Analytics.getInstance().logEvent(new AnalyticsEvent(event, label));
    }
}
