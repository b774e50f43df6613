package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseMobileActivity;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

import unnamed.FragmentManager;
import unnamed.FragmentPagerAdapter;

public class RehberServisiAktifActivity extends BaseMobileActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.avea_servisleri_rehber_servisi));

        setContentView(R.layout.more_rehber_servisi_aktif);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_rehber_servisi);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_more_rehber_servisi_aktif);
        viewPager.setAdapter(new ContactPagerAdapter(provideFragmentManager()));

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilRehberServisi");
    }

    public class ContactPagerAdapter extends FragmentPagerAdapter {

        public ContactPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 and 1 match getCount() = 2. Any other position returns null.
         */
        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0:
                    return new ContactServiceSearchFragment();
                case 1:
                    return new ContactServiceFullSearchFragment();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            switch (position) {
                case 0:
                    return getString(R.string.avea_servisleri_rehber_servisi_numaraya_gore);
                case 1:
                    return getString(R.string.avea_servisleri_rehber_servisi_isme_gore);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
