package com.zenmefen.oim.campaign.banaozel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CampaignComparator;
import unnamed.CampaignData;
import unnamed.CampaignEvent;
import unnamed.CampaignNavigator;
import unnamed.CampaignPageListener;
import unnamed.CampaignPagerAdapter;
import unnamed.ErrorMessageResolver;

/**
 * Pager screen over the user's campaigns; it implements the page listener so a campaign page can
 * ask to be removed from the list shown here.
 */
public class BanaOzelCampaignActivity extends BaseActivity implements CampaignPageListener {

    ViewPager viewPager;
    private List<CampaignData> campaigns;
    private ImageView prevButton;
    private ImageView nextButton;
    private CampaignPagerAdapter pagerAdapter;
    private LinearLayout emptyLayout;

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateArrows(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void updateArrows(int position) {
        // With zero or one campaign there is nowhere to page, so both arrows hide.
        if (campaigns.size() == 0 || campaigns.size() == 1) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else if (position == 0) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (position == campaigns.size() - 1 || position == 9) {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadCampaigns() {
        // A "data-list" extra wins; otherwise a single "data" extra is wrapped into a one-item
        // list, so the list is never null but can hold a null item.
        if (getIntent().hasExtra("data-list")) {
            campaigns = getIntent().getParcelableArrayListExtra("data-list");
        } else {
            campaigns = new ArrayList<>();
            campaigns.add((CampaignData) getIntent().getParcelableExtra("data"));
        }

        // Sorting happens before the adapter is built, so page indexes match the sorted order.
        Collections.sort(campaigns, new CampaignComparator());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AveaOIMApplication.getInstance().setTargetClass((Class) null);
        setScreenTitle(getString(R.string.KYT_BANA_OZEL));
        setContentView(R.layout.activity_bana_ozel_campaign);

        loadCampaigns();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TextView campaignDesc = (TextView) findViewById(R.id.campaign_desc);
        campaignDesc.setText(ErrorMessageResolver.getString(this, R.string.KYT_BANA_OZEL_no_campaign_found, "13300"));
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        TextView goToMarket = (TextView) findViewById(R.id.go_to_market);
        goToMarket.setText(ErrorMessageResolver.getString(BanaOzelCampaignActivity.this, R.string.KYT_BANA_ozel_no_campaign_found_navigation_button, "13301"));
        goToMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri url = Uri.parse(ErrorMessageResolver.getString(BanaOzelCampaignActivity.this, R.string.KYT_BANA_ozel_no_campaign_found_navigation_deeplink, "13302"));
                    // A tracking failure is only logged so it never blocks opening the link.
                    try {
                        CampaignNavigator.track(BanaOzelCampaignActivity.this, CampaignEvent.CLICKED_DEEPLINK, url.getHost());
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }

                    Intent redirectIntent = new Intent(Intent.ACTION_VIEW);
                    redirectIntent.setData(url);
                    startActivity(redirectIntent);
                    // The screen closes only after startActivity returns; if parsing or starting
                    // throws, the outer catch logs it and the screen stays open.
                    finish();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
        // The adapter shares this same list, so removals in removeCampaign show up after the
        // adapter is notified.
        pagerAdapter = new CampaignPagerAdapter(getSupportFragmentManager(), campaigns);
        viewPager.setAdapter(pagerAdapter);

        prevButton = (ImageView) findViewById(R.id.prev);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        nextButton = (ImageView) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        // refreshView runs before the arrow buttons are used in the empty case, so both buttons
        // must be looked up before this call.
        refreshView();
        // Page change callbacks are attached only when there is something to page through.
        if (campaigns.size() > 0) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener);
        }
        updateArrows(0);

    }

    private void refreshView() {
        if (campaigns.size() == 0) {
            // Kampanya kalmadiysa durumu kaydedip ekrandan cikiyoruz
            SharedPreferences sharedPreferences = getSharedPreferences("campaign_status_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("hasCampaign", false);
            editor.commit();

            // An empty list stores "hasCampaign" as false and leaves the screen; the views below
            // are still hidden in case the activity remains visible.
            onBackPressed();

            viewPager.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            // Arrows follow the current page, which may have shifted after a removal.
            updateArrows(viewPager.getCurrentItem());
        }
    }

    /**
     * Kampanya sayfasindan callback ile geliyor. Kampanyayi listeden kaldirip viewPager'i yeniliyoruz.
     *
     * @param position listeden kaldirilacak kampanyanin indexi
     */
    @Override
    public void onPageFinished(int position) {
        // Before the adapter exists nothing is removed and the view is not refreshed.
        if (pagerAdapter != null) {
            if (campaigns.size() != 0) {
                // The position must be a valid index of the current list; an out-of-range value
                // throws.
                campaigns.remove(position);
                pagerAdapter.notifyDataSetChanged();
            }
            refreshView();
        }
    }
}
