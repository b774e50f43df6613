package com.zenmefen.oim.campaign.banaozel.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Bana Özel" hub: one row per campaign screen. The screens are started by class name, so a
 * screen that is not part of the build has no row.
 */
public class CampaignsActivity extends BaseMobileActivity {

    private static final String[] SCREENS = {
            "com.zenmefen.oim.campaign.banaozel.mass.MassCampaignsActivity",
            "com.zenmefen.oim.campaign.banaozel.AdvantageousPackagesActivity",
            "com.zenmefen.oim.campaign.banaozel.featured.FeaturedCampaignActivity",
    };

    private static final int[] TITLES = {
            R.string.campaigns_mass,
            R.string.campaigns_advantageous,
            R.string.campaigns_featured,
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, CampaignsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaigns);
        setActionBarTitle(getString(R.string.campaigns_title));

        final List<String> screens = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < SCREENS.length; i++) {
            if (isInBuild(SCREENS[i])) {
                screens.add(SCREENS[i]);
                titles.add(getString(TITLES[i]));
            }
        }

        ListView list = findViewById(R.id.campaigns_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent().setClassName(this, screens.get(position))));
    }

    private static boolean isInBuild(String className) {
        try {
            CampaignsActivity.class.getClassLoader().loadClass(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
