package com.zenmefen.oim.more;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseMobileActivity;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

import unnamed.gc;
import unnamed.kc;

/**
 * Screen with two tabs backed by a pager; the tab count and titles come from the adapter below.
 */
public class GuvenliInternetIslemleriActivity extends BaseMobileActivity {

    public final void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_guvenli_internet);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pagerGuvenliInternet);

        // Tabs are bound before the adapter is set; the tab layout picks up titles when the
        // adapter is attached.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new GuvenliInternetPagerAdapter(i()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.MORE_guvenli_internet_hizmeti_islemleri));

        setContentView(R.layout.activity_guvenli_internet_hizmetleri);

        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenView("MobilGuvenliInternetIslemleri");
    }

    public class GuvenliInternetPagerAdapter extends kc {
        public GuvenliInternetPagerAdapter(gc fm) {
            super(fm);
        }

        @Override
        public CharSequence a(int position) {
            // Positions 0 and 1 must match the count of 2 and the fragments in c; other positions
            // give null.
            switch (position) {
                case 0:
                    return getString(R.string.GUVENLI_INTERNET_profil_bilgilerim_tab);
                case 1:
                    return getString(R.string.GUVENLI_INTERNET_islem_gecmisi_tab);
            }
            return null;
        }

        @Override
        public Fragment c(int position) {
            switch (position) {
                case 0:
                    // A new fragment is created per call; the pager adapter decides when to ask
                    // for it.
                    return new GInternetProfilFragment();
                case 1:
                    return new IslemGecmisiFragment();
            }
            return null;
        }

        @Override
        public int a() {
            // Must equal the number of cases handled in a and c, otherwise the pager receives null
            // fragments or titles.
            return 2;
        }
    }
}
