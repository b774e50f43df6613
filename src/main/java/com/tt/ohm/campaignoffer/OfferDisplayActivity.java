package com.tt.ohm.campaignoffer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseActivity;
import com.tt.ohm.models.CampaignOffersResponse;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Collections;

import unnamed.OfferPagerAdapter;

/**
 * Full-screen pager that shows one campaign offer response as a single page. The page indicator is
 * hidden because there is never more than one page.
 */
public class OfferDisplayActivity extends BaseActivity {

    public static final String EXTRA_DATA = "data";

    private CampaignOffersResponse response;

    /**
     * The response is sent as a Parcelable extra, so CampaignOffersResponse must stay Parcelable.
     */
    public static void start(Context context, CampaignOffersResponse response) {
        Intent intent = new Intent(context, OfferDisplayActivity.class);
        intent.putExtra(EXTRA_DATA, response);

        context.startActivity(intent);
    }

    private void readIntent() {
        response = getIntent().getParcelableExtra(EXTRA_DATA);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {

    }

    /**
     * The adapter always gets a one-element list, even when the extra is missing and the response
     * is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_display);

        readIntent();
        ViewPager mPager = ((ViewPager) findViewById(R.id.vp_campaigns));
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.cpi_campaigns);
        OfferPagerAdapter mAdapter = new OfferPagerAdapter(getSupportFragmentManager(),
                Collections.singletonList(response));
        mPager.setAdapter(mAdapter);
        mIndicator.setVisibility(View.GONE);
    }
}
