package com.zenmefen.oim.campaign.view.page;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.R;

import java.util.List;

import unnamed.CampaignData;
import unnamed.CampaignPageListener;
import unnamed.CampaignPagerAdapter;

/**
 * Shows one pager page per campaign in the "data" list. The activity closes as soon as any page
 * reports that it has finished.
 */
public class CampaignDisplayActivity extends BaseActivity implements CampaignPageListener {
    private List<CampaignData> campaignPages;

    private void readIntentData() {
        campaignPages = getIntent().getParcelableArrayListExtra("data");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_display);

        readIntentData();

        final ViewPager viewPager = findViewById(R.id.pager);
        // The adapter gets the same list that was read from the intent. If the intent had no
        // "data" extra, this list is null.
        CampaignPagerAdapter campaignPagerAdapter = new CampaignPagerAdapter(getSupportFragmentManager(), campaignPages);
        viewPager.setAdapter(campaignPagerAdapter);
    }

    @Override
    public void onPageFinished(int position) {
        // The position is ignored, so finishing any page closes the whole activity.
        finish();
    }

    @Override
    public void onBackPressed() {
        //Prevent Back navigation.
    }
}
