package com.zenmefen.oim.campaign.banaozel.mass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.campaign.banaozel.main.CampaignsActivity;
import com.zenmefen.oim.campaign2.model.MassCampaign;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

import unnamed.AlertActionHandler;
import unnamed.AlertManager;
import unnamed.AlertType;
import unnamed.CampaignSource;
import unnamed.ErrorLogger;
import unnamed.FeatureManager;
import unnamed.ListType;
import unnamed.MassCampaignViewModel;
import unnamed.Navigator;
import unnamed.NavigationCallback;
import unnamed.PrivilegeAlert;
import unnamed.Resource;
import unnamed.RouteResolver;
import unnamed.SourceListener;
import unnamed.SuccessAlert;
import unnamed.TabRouter;

public class MassCampaignsActivity extends BaseMobileActivity implements NavigationCallback, SourceListener {

    public static final String EXTRA_PARAM = "param";
    public static final String EXTRA_FROM_BROADBAND_CHANNEL = "from-broadband-channel";


    private MassCampaignViewModel viewModel;
    private MassCampaignsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private boolean fromBroadbandChannel;
    private String param;
    private final HashMap<CampaignSource, Integer> loadedSources = new HashMap<>();

    /**
     * Builds a route from the campaign code and this activity's local class name, then opens it
     * with -1 as the last argument.
     */
    private final RouteResolver routeResolver = campaign -> Navigator.open(
            this,
            Navigator.buildRoute(campaign.getCode() + "/" + getLocalClassName()),
            -1
    );

    public static void start(Context context) {
        context.startActivity(new Intent(context, MassCampaignsActivity.class));
    }

    public static void startFromBroadbandChannel(Context context) {
        Intent intent = new Intent(context, MassCampaignsActivity.class);
        intent.putExtra(EXTRA_FROM_BROADBAND_CHANNEL, true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.kampanyasifreleri));
        setContentView(R.layout.activity_mass_campaigns_main);
        param = getIntent().getStringExtra(EXTRA_PARAM);
        fromBroadbandChannel = getIntent().getBooleanExtra(EXTRA_FROM_BROADBAND_CHANNEL, false);
        // The factory hands the intent flag and the route resolver to the view model; it is only
        // used the first time, since ViewModelProvider keeps the existing instance across
        // configuration changes, so this activity's resolver is handed over again each time.
        ViewModelFactory factory = new ViewModelFactory(fromBroadbandChannel, routeResolver);
        viewModel = new ViewModelProvider(this, factory).get(MassCampaignViewModel.class);
        viewModel.setRouteResolver(routeResolver);
        setupTabs();
        observeViewModel();
    }

    @Override
    public void onBackPressed() {
        // With the feature flag on, a broadband-channel entry shows the feature first; otherwise
        // the title resets only when a detail fragment is on the back stack. Both paths still run
        // the default back handling.
        if (viewModel.isFromBroadbandChannel() && FeatureManager.getInstance().isEnabled("10071")) {
            FeatureManager.getInstance().showFeature();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            setActionBarTitle(getString(R.string.firsatlar));
        }
        super.onBackPressed();
    }

    @Override
    public void onNavigatedBack() {
        setActionBarTitle(getString(R.string.firsatlar));
    }

    private void showCampaignDetail(Resource<MassCampaign> resource) {
        if (resource != null) {
            MassCampaign campaign = resource.getData();
            if (campaign != null) {
                // The detail fragment covers the whole content area and goes on the back stack, so
                // back returns to the tabs.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(android.R.id.content, MassCampaignDetailFragment.newInstance(campaign))
                        .addToBackStack(null)
                        .commit();
            } else {
                // With no campaign data, the general campaigns screen opens only when no param was
                // supplied; a null resource does nothing.
                if ((param == null) || (param.equals(""))) {
                    startActivity(new Intent(MassCampaignsActivity.this, CampaignsActivity.class));
                }
            }
        }
    }

    private void observeViewModel() {
        viewModel.getSelectedCampaign().observe(this, this::showCampaignDetail);
        // Each list refreshes the pager's titles and count and marks its source as loaded.
        viewModel.getCampaignsList().observe(this, t -> {
            pagerAdapter.notifyDataSetChanged();
            onSourceLoaded(CampaignSource.CAMPAIGNS);
        });
        viewModel.getPrimeList().observe(this, t -> {
            pagerAdapter.notifyDataSetChanged();
            onSourceLoaded(CampaignSource.PRIME);
        });
        viewModel.getPrimeBusinessList().observe(this, t -> {
            pagerAdapter.notifyDataSetChanged();
            onSourceLoaded(CampaignSource.PRIME_BUSSINES);
        });

        viewModel.getSelfyList().observe(this, t -> {
            pagerAdapter.notifyDataSetChanged();
            onSourceLoaded(CampaignSource.SELFY);
        });

        viewModel.getSelectedTab().observe(this, t -> TabRouter.route(t, this));
    }

    @Override
    public void onSourceLoaded(CampaignSource source) {
        loadedSources.put(source, source.value);
        // The map is keyed by source, so repeated loads of one source never raise the count; the
        // tab switch is scheduled each time a list emits after all four sources (campaigns, prime,
        // prime business, selfy) have reported.
        if (loadedSources.size() == 4) {
            scheduleMassTabSelection();
        }
    }

    private void setupTabs() {
        tabLayout = findViewById(R.id.tab_layout_mass_campaigns_main);
        viewPager = findViewById(R.id.pager_mass_campaigns_main);
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter = new MassCampaignsPagerAdapter(getSupportFragmentManager());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs are told apart by comparing their titles with string resources, so a tab
                // whose title changes falls through to the plain title reset.
                if (StringUtils.equals(getString(R.string.sifrelerim), pagerAdapter.getPageTitle(tab.getPosition()))) {
                    MassCampaignsActivity.this.setActionBarTitle(getString(R.string.firsatlar));
                    openAlert(new SuccessAlert(AlertType.SUCCESS));
                } else if (StringUtils.equals(getString(R.string.mass_privileges), pagerAdapter.getPageTitle(tab.getPosition()))) {
                    MassCampaignsActivity.this.setActionBarTitle(getString(R.string.firsatlar));
                    openAlert(new PrivilegeAlert(getString(R.string.mass_privileges)));
                } else if (StringUtils.equals(getString(R.string.selfy_privileges), pagerAdapter.getPageTitle(tab.getPosition()))) {
                    MassCampaignsActivity.this.setActionBarTitle(getString(R.string.firsatlar));
                    openAlert(new PrivilegeAlert(getString(R.string.selfy_privileges)));
                } else if (StringUtils.equals(getString(R.string.prime_privileges), pagerAdapter.getPageTitle(tab.getPosition()))) {
                    MassCampaignsActivity.this.setActionBarTitle(getString(R.string.firsatlar));
                    openAlert(new PrivilegeAlert(getString(R.string.prime_privileges)));
                } else {
                    MassCampaignsActivity.this.setActionBarTitle(getString(R.string.firsatlar));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setAdapter(pagerAdapter);

    }

    // Once all sources are loaded, switch to the third tab after a delay when opened with a param
    private void scheduleMassTabSelection() {
        try {
            // Only runs when a param came in the intent and the screen was not opened from the
            // broadband channel.
            if (param != null && !fromBroadbandChannel) {
                // The Handler takes the current thread's looper, so this must run on the main
                // thread; the runnable fires 7050 ms later and re-checks that position 2 is still
                // the type-2 tab before switching to it.
                new Handler().postDelayed(() -> {
                    if (pagerAdapter != null && viewModel.getTabType(2) == 2) {
                        viewPager.setCurrentItem(2);
                    }
                }, 7050);
            }
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
    }

    private void openAlert(AlertActionHandler alertActionHandler) {
        AlertManager.getInstance().show(alertActionHandler);
    }

    class MassCampaignsPagerAdapter extends FragmentStatePagerAdapter {
        MassCampaignsPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed, so page fragments see onResume when their tab is
            // shown.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The view model maps each position to a tab type; an unknown type returns null, which
            // the pager cannot display.
            int type = viewModel.getTabType(position);
            switch (type) {
                case 0:
                    return MassCampaignListFragment.newInstance(ListType.PRIME_CAMPAIGNS, null);
                case 1:
                    return MassCampaignListFragment.newInstance(ListType.SELFY_CAMPAIGNS, null);
                case 2:
                    return MassCampaignListFragment.newInstance(ListType.MASS, param);
                case 3:
                    return new MassCampaignsWithCodesListFragment();
                case 4:
                    return MassCampaignListFragment.newInstance(ListType.PRIME_BUSINESS, null);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int templateRes = viewModel.getTabTitleRes(position);
            // A resource id of -1 means the tab has no title.
            return templateRes == -1 ? null : getString(templateRes);
        }

        @Override
        public int getCount() {
            return viewModel.getTabCount();
        }
    }

    static class ViewModelFactory implements ViewModelProvider.Factory {

        private final RouteResolver routeResolver;
        private final boolean fromBroadbandChannel;

        ViewModelFactory(boolean fromBroadbandChannel, RouteResolver routeResolver) {
            this.fromBroadbandChannel = fromBroadbandChannel;
            this.routeResolver = routeResolver;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always builds a MassCampaignViewModel whatever class is asked for, so this factory
            // suits only that view model.
            return (T) new MassCampaignViewModel(fromBroadbandChannel, routeResolver);
        }
    }

}
