/*
 * A two-tab phone book service screen: the TabLayout is bound to a ViewPager whose adapter creates
 * the search-by-number and search-by-name fragments. The tabs take their labels from the adapter's
 * page titles, so positions in getItem and getPageTitle must stay in the same order. The screen is
 * reported to analytics on every resume.
 */
package com.zenmefen.oim.more.network_services.phone_book;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.more.aveaservisleri.ContactServiceFullSearchFragment;
import com.zenmefen.oim.more.network_services.phone_book.number.PhoneBookNumberFragment;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

public class PhoneBookActivity extends BaseMobileActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.avea_servisleri_rehber_servisi));

        setContentView(R.layout.more_rehber_servisi_aktif);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_rehber_servisi);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_more_rehber_servisi_aktif);
        // FragmentPagerAdapter keeps the fragments it creates in this fragment manager and calls
        // getItem only for a position that has no fragment yet.
        viewPager.setAdapter(new ContactPagerAdapter(getSupportFragmentManager()));

        // Builds one tab per page from getPageTitle, in page order, and keeps the selected tab and
        // the shown page in sync both ways.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on resume rather than on create, so coming back to the screen counts again.
        trackScreen("MobilRehberServisi");
    }

    /**
     * An inner class because getPageTitle calls the activity's getString.
     */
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
                    return new PhoneBookNumberFragment();
                case 1:
                    return new ContactServiceFullSearchFragment();
            }
            return null;
        }

        /**
         * Titles follow the order of getItem: 0 is the number search and 1 the name search; any
         * other position gives null.
         */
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
