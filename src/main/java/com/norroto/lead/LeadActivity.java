/*
 * start packs the lead type and two flags into the Intent, and onCreate reads them back. It sets
 * the up arrow from the back flag and puts the matching fragment into the lead container:
 * MobileLeadFragment for MOBILE or a missing type, BroadbandLeadFragment otherwise, both given the
 * floating-menu flag.
 */
package com.norroto.lead;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melveren.oim.lead.broadband.BroadbandLeadFragment;
import com.norroto.lead.application.lead.MobileLeadFragment;
import com.norroto.lead.common.base.LeadBaseActivity;
import com.obvevex.AveaOIM.R;

/**
 * Application for a new product: the mobile line application for MOBILE, the home-internet
 * product application for the other types.
 */
public class LeadActivity extends LeadBaseActivity {
    public static final String EXTRA_SHOW_BACK = "extra.show-back";
    public static final String EXTRA_FROM_FAB = "extra.from-fab";

    /**
     * @param showBack    whether the action bar offers the way back
     * @param fromFab     whether the application was started from the floating channel menu
     */
    public static void start(Context context, LeadType type, boolean showBack, boolean fromFab) {
        Intent intent = new Intent(context, LeadActivity.class);
        intent.putExtra(LeadType.ARG_NAME, type);
        intent.putExtra(EXTRA_SHOW_BACK, showBack);
        intent.putExtra(EXTRA_FROM_FAB, fromFab);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);

        if (getSupportActionBar() != null) {
            // The up arrow defaults to shown when the extra is absent.
            getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_SHOW_BACK, true));
        }

        // Only on first creation; after recreation the fragment manager has already restored the
        // fragment in the container.
        if (savedInstanceState == null) {
            LeadType type = (LeadType) getIntent().getSerializableExtra(LeadType.ARG_NAME);
            boolean fromFab = getIntent().getBooleanExtra(EXTRA_FROM_FAB, false);
            // A null type, as from an Intent started without the extra, falls back to the mobile
            // application.
            Fragment fragment = type == null || type == LeadType.MOBILE
                    ? MobileLeadFragment.newInstance(fromFab)
                    : BroadbandLeadFragment.newInstance(fromFab);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lead_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back key, so it returns to the previous screen rather than to
        // a parent activity.
        onBackPressed();
        return true;
    }
}
