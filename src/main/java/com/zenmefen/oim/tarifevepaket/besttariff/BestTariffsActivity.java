package com.zenmefen.oim.tarifevepaket.besttariff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.tarifevepaket.besttariff.detail.BestTariffDetailFragment;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.BestTariffSource;

/**
 * Hosts BestTariffDetailFragment for one tariff. The tariff id must be non-zero and the source
 * must be supplied, otherwise onCreate or onResume throws.
 */
public class BestTariffsActivity extends BaseMobileActivity {

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TARIFF_ID = "tariff-id";

    private BestTariffSource from;

    public static void start(Context context, BestTariffSource from, int tariffId) {
        Intent intent = new Intent(context, BestTariffsActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TARIFF_ID, tariffId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisible(false);

        this.from = (BestTariffSource) getIntent().getSerializableExtra(EXTRA_FROM);

        int tariffId = getIntent().getIntExtra(EXTRA_TARIFF_ID, 0);

        // 0 is the default used when the extra is absent, so a real tariff id can never be 0.
        if (tariffId == 0){
            throw new IllegalStateException("Tariff id must be provided!");
        }

        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation to avoid stacking a duplicate.
        if (savedInstanceState == null){
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, BestTariffDetailFragment.newInstance(tariffId, from.equals(BestTariffSource.DashboardBanner)))
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the tap event is sent again each time the screen returns to the
        // foreground. Other sources send nothing.
        switch (from){
            case BanaOzel:
                AnalyticsTracker.getInstance().track(new AnalyticsEvent("MobilBestTariffBanaOzelTapped"));
                break;

            case FeaturedCampaign:
                AnalyticsTracker.getInstance().track(new AnalyticsEvent("MobilBestTariffSilSüpürTapped", User.getInstance().getCustomerBean().getGpo()));
                break;
        }
    }

}
