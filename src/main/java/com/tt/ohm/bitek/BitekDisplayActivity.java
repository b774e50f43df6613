package com.tt.ohm.bitek;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.webservice.WebRequestBaseAppCompatActivity;
import com.obvevex.AveaOIM.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Collections;

import unnamed.BitekPagerAdapter;
import unnamed.BitekPayload;

/**
 * Hosts one campaign payload in a pager with a single page, so the page indicator is hidden.
 */
public class BitekDisplayActivity extends WebRequestBaseAppCompatActivity {

    /**
     * Veriler
     */
    public BitekPayload payload;

    /**
     * The payload travels as a Parcelable extra under "data", the same key readIntentPayload reads
     * back.
     */
    public static void start(Context context, BitekPayload payload) {
        Intent launchIntent = new Intent(context, BitekDisplayActivity.class);
        launchIntent.putExtra("data", payload);
        context.startActivity(launchIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bitek_display);
        //readIntentParams
        readIntentPayload();
        //init UI elements
        ViewPager vpCampaigns = findViewById(R.id.vp_campaigns);
        CirclePageIndicator cpiCampaigns = findViewById(R.id.cpi_campaigns);
        //setStatic adapter
        vpCampaigns.setAdapter(new BitekPagerAdapter(getSupportFragmentManager(), Collections.singletonList(payload)));
        //hide indicator
        cpiCampaigns.setVisibility(View.GONE);
    }

    /**
     * Leaves payload null when the extra is missing; the fragment then fails on its first access
     * and finishes the activity.
     */
    public final void readIntentPayload() {
        payload = getIntent().getParcelableExtra("data");
    }

    /**
     * onBackPressed() iptal edildi
     */
    @Override
    public void onBackPressed() {

    }
}
