package com.zenmefen.oim.more.network_services.gift_data;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.more.network_services.gift_data.gift_packages.GiftDataPackagesFragment;
import com.zenmefen.oim.more.network_services.gift_data.transactions.GiftDataTransactionsFragment;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityGiftDataBinding;
import unnamed.EventObserver;
import unnamed.GiftDataViewModel;
import unnamed.SessionManager;

/**
 * Three-tab screen for sending, requesting and reviewing gifted data.
 */
public class GiftDataActivity extends BaseMobileActivity {

    private ActivityGiftDataBinding binding;
    private static final int PAGE_SEND = 0;
    private static final int PAGE_REQUEST = 1;
    private static final int PAGE_TRANSACTIONS = 2;
    public GiftDataViewModel viewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.network_services_gift_data));
        binding = DataBindingUtil.setContentView(this, R.layout.network_services_gift_data);
        // The default factory is used, so GiftDataViewModel must be constructible without
        // arguments; the fragments can share this activity-scoped instance.
        viewModel = new ViewModelProvider(this).get(GiftDataViewModel.class);
        binding.setViewModel(viewModel);
        setupViewPager();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen view is reported each time the user returns to it.
        trackScreen("MobilHediyeInternet");
    }

    private void setupViewPager() {
        binding.viewPager.setAdapter(new GiftDataPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Positions follow the PAGE_ constants; getCount, getItem and getPageTitle must change
     * together when a tab is added.
     */
    public class GiftDataPagerAdapter extends FragmentPagerAdapter {

        public GiftDataPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case PAGE_SEND:
                    // The same fragment class serves both send (true) and request (false) tabs.
                    return GiftDataPackagesFragment.newInstance(true);

                case PAGE_REQUEST:
                    return GiftDataPackagesFragment.newInstance(false);

                case PAGE_TRANSACTIONS:
                    return new GiftDataTransactionsFragment();

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of PAGE_ constants; a larger value makes getItem return null.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PAGE_SEND:
                    return getString(R.string.network_services_gift_data_tab_send);

                case PAGE_REQUEST:
                    return getString(R.string.network_services_gift_data_tab_request);

                case PAGE_TRANSACTIONS:
                    return getString(R.string.network_services_gift_data_tab_transactions);

                default:
                    return null;
            }
        }
    }

    private void observeViewModel() {
        viewModel.getServiceName().observe(this, this::trackScreen);
        viewModel.getMessage().observe(this, new EventObserver<>(s -> {
            if (StringUtils.isNotEmpty(s)) {
                OimAlertDialog.builder().message(s).show(GiftDataActivity.this);
            }
        }));
        viewModel.getLoading().observe(this, aBoolean -> {
        });
    }

    @Override
    public void onDestroy() {
        // Clears the session only when finishing, so configuration changes keep it.
        if (this.isFinishing()) {
            SessionManager.getInstance().clear();
        }
        super.onDestroy();
    }
}
