package com.zenmefen.oim.more.lead;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseMobileActivity;
import com.google.android.material.tabs.TabLayout;
import com.norroto.lead.application.lead.MobileLeadFragment;
import com.obvevex.AveaOIM.R;


/**
 * Tab screen for new product applications; at present it has one "mobil" tab.
 */
public class LeadActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle(getString(R.string.apply_new_product));
        setContentView(R.layout.activity_generic_guest_operations);

        findViewById(R.id.layout_action).setVisibility(View.GONE);

        String[] titles = new String[]{
                getString(R.string.mobil)
        };

        ViewPager viewPager = findViewById(R.id.view_pager);
        LeadPagerAdapter adapter = new LeadPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        // With only one page, a limit of 2 has no effect on which pages are kept.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so it runs after setupWithViewPager has built the tabs; a single tab is hidden
        // because it gives no choice.
        tabLayout.post(() -> {
            if (adapter.getCount() < 2) {
                tabLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilYeniUrunBasvurusu");
    }

    public class LeadPagerAdapter extends FragmentPagerAdapter {

        public final String[] titles;

        public LeadPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Every position returns a new MobileLeadFragment, whatever the title.
            return MobileLeadFragment.newInstance(false);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions fall back to the default title rather than throw.
            if (position < 0 || position >= titles.length) {
                return super.getPageTitle(position);
            }
            return titles[position];
        }
    }
}
