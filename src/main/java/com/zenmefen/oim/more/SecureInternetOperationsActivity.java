package com.zenmefen.oim.more;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseMobileActivity;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

/**
 * Screen with two tabs over one ViewPager: the current Secure Internet profile and the operation
 * history.
 */
public class SecureInternetOperationsActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.MORE_guvenli_internet_hizmeti_islemleri));
        setContentView(R.layout.activity_guvenli_internet_hizmetleri);
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();

        String googleAnalyticsScreenName = "MobilGuvenliInternetIslemleri";
        this.sendScreenView(googleAnalyticsScreenName);
    }

    private void setupTabs() {
        TabLayout tabLayout = findViewById(R.id.tab_layout_guvenli_internet);
        ViewPager pager = findViewById(R.id.pagerGuvenliInternet);
        // The tab titles come from the adapter's getPageTitle, so the tab count always follows
        // getCount.
        tabLayout.setupWithViewPager(pager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions must stay in step with getCount and getPageTitle; any position outside 0
            // and 1 returns null.
            switch (position) {
                case 0:
                    return new SecureInternetProfileFragment();
                case 1:
                    return new IslemGecmisiFragment();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.GUVENLI_INTERNET_profil_bilgilerim_tab);
                case 1:
                    return getString(R.string.GUVENLI_INTERNET_islem_gecmisi_tab);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
