package com.norroto.guest.billpayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.misafir.GuestUnpaidBillsQueryFragment;

import unnamed.Analytics;
import unnamed.DeepLinkHelper;
import unnamed.GuestType;
import unnamed.LocaleProvider;
import unnamed.ScreenViewEvent;

/**
 * Two tabs: mobile bill query and unpaid bills for internet and home phone.
 */
public class GuestBillPaymentFragment extends BaseMisafirFragment {
    /**
     * Page indexes must stay in step with the order of titles built in onCreateView.
     */
    private static final int PAGE_QUERY = 0;
    private static final int PAGE_UNPAID = 1;
    private GuestType guestType;

    public static GuestBillPaymentFragment newInstance(GuestType guestType) {
        Bundle args = new Bundle();
        args.putSerializable("guest-type", guestType);
        GuestBillPaymentFragment fragment = new GuestBillPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guestType = (GuestType) getArguments().get("guest-type");
        }
        Analytics.getTracker().track(new ScreenViewEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_generic_guest_operations, container, false);

        String fixes = String.format("%s / %s", getString(R.string.internet), getString(R.string.home_phone));
        // Mobile title is uppercased with the shared locale, which matters for letters such as the
        // dotted i.
        String[] list = {getString(R.string.mobil).toUpperCase(LocaleProvider.getLocale()), fixes};
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new BillPagerAdapter(getChildFragmentManager(), list));
        tabLayout.setupWithViewPager(viewPager);

        // Tab chosen by guest type first; a pending "hemenode" deeplink then overrides it.
        selectTab(viewPager);

        /**
         * This step will be followed up from if any deeplink call occurred for this page
         * **/
        if ("hemenode".equals(DeepLinkHelper.getAction())) {
            viewPager.setCurrentItem(PAGE_UNPAID);
            // Cleared so the deeplink opens the unpaid tab only once.
            DeepLinkHelper.clearPending();
        }

        return view;
    }

    private void selectTab(ViewPager viewPager) {
        // Fixed-line and broadband guests start on the unpaid tab; any other type, including null,
        // starts on the query tab.
        if (guestType == GuestType.BROADBAND || guestType == GuestType.FIXEDLINE) {
            viewPager.setCurrentItem(PAGE_UNPAID);
        } else {
            viewPager.setCurrentItem(PAGE_QUERY);
        }
    }

    @Override
    public void showHeaderTitle() {}

    public class BillPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        BillPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PAGE_QUERY:
                    return GuestBillQueryFragment.newInstance();
                case PAGE_UNPAID:
                    return GuestUnpaidBillsQueryFragment.newInstance();
            }
            // Unreachable while getCount is 2, since positions are only 0 or 1.
            return null;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
