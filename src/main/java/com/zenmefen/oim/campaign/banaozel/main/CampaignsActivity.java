/*
 * Lists the campaign screens as plain text rows and opens the screen of the tapped row. The rows
 * come from two parallel arrays: TITLES gives each row's text and SCREENS gives the activity
 * started for the same position.
 */
package com.zenmefen.oim.campaign.banaozel.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.campaign.banaozel.AdvantageousPackagesActivity;
import com.zenmefen.oim.campaign.banaozel.mass.MassCampaignsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Bana Özel" hub: one row per campaign screen. The featured campaign is opened from the
 * campaign list with its campaign (KytListActivity), so it has no row here.
 */
public class CampaignsActivity extends BaseMobileActivity {

    /**
     * Indexed by the clicked row's position, so it must keep the same length and order as TITLES.
     */
    private static final Class<?>[] SCREENS = {
            MassCampaignsActivity.class,
            AdvantageousPackagesActivity.class,
    };

    private static final int[] TITLES = {
            R.string.campaigns_mass,
            R.string.campaigns_advantageous,
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, CampaignsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaigns);
        setActionBarTitle(getString(R.string.campaigns_title));

        // Resolves the string resources in array order, so row i shows TITLES[i] and opens
        // SCREENS[i].
        List<String> titles = new ArrayList<>();
        for (int title : TITLES) {
            titles.add(getString(title));
        }

        ListView list = findViewById(R.id.campaigns_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // Each tap starts a new screen on top, and this hub stays on the back stack.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SCREENS[position])));
    }
}
