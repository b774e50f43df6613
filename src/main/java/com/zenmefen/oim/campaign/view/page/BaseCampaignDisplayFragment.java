package com.zenmefen.oim.campaign.view.page;

import android.app.Activity;
import android.os.Bundle;

import com.zenmefen.oim.BaseFragment;

import unnamed.CampaignData;
import unnamed.CampaignNavigator;

/**
 * Reads its campaign from the "data" argument and its flag from "f_for_me". When that flag is
 * false, it navigates to the campaign as soon as it is created.
 */
public class BaseCampaignDisplayFragment extends BaseFragment {
    protected CampaignData campaignData;
    protected Activity activity;
    private boolean forMe = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        campaignData = getArguments().getParcelable("data");
        forMe = getArguments().getBoolean("f_for_me");

        launchCampaign();
    }

    // Converts using the horizontal physical density of the screen
    protected int dpToPx(int dp) {
        // Uses xdpi, the physical pixels per inch, rather than the logical density. For example,
        // on a 320 dpi screen, 15 dp becomes round(15 × 2) = 30 px.
        final float scale = activity.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (scale / 160.0F));
    }

    private void launchCampaign() {
        // Navigation happens on every onCreate, so a recreated fragment navigates again.
        if (!forMe) {
            CampaignNavigator.navigate(activity, campaignData.getId(), campaignData.getName(), campaignData.getUrl());
        }
    }
}
