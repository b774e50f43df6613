package com.zenmefen.oim.more.network_services.caller_id_plus;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.more.network_services.caller_id_plus.free.CallerIdPlusFreeFragment;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;
import com.zenmefen.oim.more.network_services.caller_id_plus.months.CallerIdPlusMonthsFragment;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.NetworkServicesCallerIdPlusBinding;
import unnamed.CallerIdPlusView;
import unnamed.CallerIdPlusViewModel;
import unnamed.EventObserver;
import unnamed.SessionManager;

/**
 * Screen for the caller ID plus subscription: one page for free subscriptions, and monthly and
 * six-monthly tabs otherwise.
 */
public class CallerIdPlusActivity extends BaseMobileActivity implements CallerIdPlusView {
    public static final String EXTRA_SUBSCRIPTION_TYPE = "subscription-type";

    public static final String EXTRA_CURRENT_TAB = "current-tab-monthly";
    public static final int TAB_MONTHLY = 0;
    public static final int TAB_SIX_MONTHLY = 1;


    private CallerIdPlusViewModel viewModel;
    private NetworkServicesCallerIdPlusBinding binding;
    private CallerIdPlusPagerAdapter pagerAdapter;

    private Integer initialPage;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.network_services_caller_id_plus));

        viewModel = new ViewModelProvider(this).get(CallerIdPlusViewModel.class);

        // The start page comes from the "page" extra and is 0 when absent; it is passed on to each
        // months page.
        initialPage = getIntent().getIntExtra("page",0);
        binding = DataBindingUtil.setContentView(this, R.layout.network_services_caller_id_plus);
        binding.setViewModel(viewModel);

        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getSubscriptionType().observe(this, this::setSubscriptionType);

        viewModel.getErrorMessage().observe(this, new EventObserver<>(message -> {
            if (StringUtils.isNotEmpty(message))
                OimAlertDialog.builder().message(message).show(this);
        }));

        viewModel.getSubscriptionInfo().observe(this, info -> {
            // Pages are built only once, on the first non-null info; later updates leave the
            // existing adapter in place.
            if (info != null && pagerAdapter == null) {
                setupPages(info.getStatus(),initialPage);
            }
        });
    }

    public void setupPages(CallerIdPlusSubscriptionType subscriptionType,Integer initialPage) {

        pagerAdapter = new CallerIdPlusPagerAdapter(getSupportFragmentManager(), subscriptionType,initialPage);

        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.setVisibility(View.VISIBLE);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A single free page gets no tab strip.
        binding.tabLayout.setVisibility(subscriptionType == CallerIdPlusSubscriptionType.FREE_SUBSCRIPTION ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCurrentTab(int tabIndex) {
        binding.viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public void setSubscriptionType(CallerIdPlusSubscriptionType subscriptionType) {
        // pagerAdapter is created only in setupPages, so this must not run before the subscription
        // info has arrived.
        pagerAdapter.setSubscriptionType(subscriptionType);
    }

    @Override
    public void onDestroy() {
        // Session data is cleared only when the activity is really finishing, not when it is
        // re-created for a configuration change.
        if (isFinishing()) {
            SessionManager.getInstance().clear();
        }
        super.onDestroy();
    }

    public class CallerIdPlusPagerAdapter extends FragmentPagerAdapter {

        private int pageCount;
        private CallerIdPlusSubscriptionType subscriptionType;

        private int initialPage;


        CallerIdPlusPagerAdapter(FragmentManager fm, CallerIdPlusSubscriptionType subscriptionType,Integer initialPage) {
            super(fm);
            this.subscriptionType = subscriptionType;
            // A free subscription gets one page and every other type gets two, the same rule as
            // setSubscriptionType.
            pageCount = subscriptionType == CallerIdPlusSubscriptionType.FREE_SUBSCRIPTION ? 1 : 2;
            this.initialPage= initialPage;
        }

        @Override
        public Fragment getItem(int position) {
            // With one page every position returns the free fragment, so positions are only read
            // as tab indices when there are two pages.
            if (getCount() == 1) {
                return new CallerIdPlusFreeFragment();
            } else {
                switch (position) {
                    case TAB_MONTHLY:
                        // The boolean picks the monthly (true) or six-monthly (false) variant.
                        return CallerIdPlusMonthsFragment.newInstance(subscriptionType, true,initialPage);
                    case TAB_SIX_MONTHLY:
                        return CallerIdPlusMonthsFragment.newInstance(subscriptionType, false,initialPage);
                    default:
                        return null;
                }
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_MONTHLY:
                    return getString(R.string.network_services_caller_id_plus_monthly_tab);
                case TAB_SIX_MONTHLY:
                    return getString(R.string.network_services_caller_id_plus_6_monthly_tab);
                default:
                    return null;
            }
        }

        public void setSubscriptionType(CallerIdPlusSubscriptionType subscriptionType) {
            this.subscriptionType = subscriptionType;
            this.pageCount = subscriptionType == CallerIdPlusSubscriptionType.FREE_SUBSCRIPTION ? 1 : 2;
            // FragmentPagerAdapter keeps fragments it has already created, so switching type may
            // not rebuild pages that exist.
            notifyDataSetChanged();
        }
    }
}
