package com.zenmefen.oim.kullanimlarim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.appsamurai.storyly.StorylyView;
import com.zenmefen.oim.BaseTabFragment;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.analytics.events_for_deeplink.BillPaymentEvent;
import com.zenmefen.oim.birthdayvideo.FullScreenVideoActivity;
import com.zenmefen.oim.campaign.tenure.MobilTenureDisplayActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.faturalarim.FaturalarimFragment;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.CustomerGroupTypes;
import com.zenmefen.oim.models.DakikaPostpaid;
import com.zenmefen.oim.models.DashboardBillInfoModel;
import com.zenmefen.oim.models.DataPostpaid;
import com.zenmefen.oim.models.KullanimlarimPostpaid;
import com.zenmefen.oim.models.Result;
import com.zenmefen.oim.models.SmsPostpaid;
import com.zenmefen.oim.models.TenureCampaign;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;
import com.viewpagerindicator.CirclePageIndicator;
import com.zenmefen.oim.view.OIMSwipeRefreshLayout;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import unnamed.BillInfoCallback;
import unnamed.BillInfoLoader;
import unnamed.BirthdayHelper;
import unnamed.CardItemDecoration;
import unnamed.DashboardState;
import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.EventTracker;
import unnamed.FeatureFlags;
import unnamed.KullanimlarimPostpaidBinding;
import unnamed.OnBalanceListener;
import unnamed.OnCreditListener;
import unnamed.OnPaymentListener;
import unnamed.PackageEvent;
import unnamed.PostpaidViewModel;
import unnamed.RemoteConfig;
import unnamed.ScreenTracker;
import unnamed.DashboardRepository;
import unnamed.DashboardViewModel;
import unnamed.PrepaidCardAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.StoryPlacement;
import unnamed.StoryEventListener;
import unnamed.StoryInitParams;
import unnamed.StorySegments;
import unnamed.TenureCampaignLoader;
import unnamed.ThemeResources;
import unnamed.ThemeUtils;
import unnamed.UsageType;

public class KullanimlarimPostpaidFragment extends BaseTabFragment implements OnPaymentListener, OnCreditListener, OnBalanceListener {

    private static final int DAKIKA_INDEX = 0;
    private static final int INTERNET_INDEX = 1;
    private static final int SMS_INDEX = 2;
    private static final String SMS_TYPE_CODE = "6";
    private static final String INTERNET_TYPE_CODE = "5";
    private static final String DAKIKA_TYPE_CODE = "4";
    private boolean isUsageHigh = false;
    private boolean hasEmptyUsage = false;
    private boolean hasUnpaidBill = false;
    private LinearLayout guncelLayout, dakikaNotFoundLayout, internetimNotFoundLayout, smsNotFoundLayout, dakikaFoundLayout, internetimFoundLayout, smsFoundLayout;
    private LinearLayout unpaidBillLayout;
    private LinearLayout dashboardLayout;
    private View rootView;
    private Button payButton;
    private CirclePageIndicator storyIndicator, dakikaIndicator, internetimIndicator, smsIndicator;
    private ViewPager dakikaPager, internetimPager, smsPager;
    private ProgressBar progressBar;
    private OIMSwipeRefreshLayout swipeRefresh;
    /**
     * The one-second delay is applied to every refresh, including the ones started by payment,
     * package, credit and balance callbacks through refreshData.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> new Handler().postDelayed(() -> loadData(true), 1000);
    private DakikaPagerAdapter dakikaAdapter;
    private InternetimPagerAdapter internetimAdapter;
    private SmsPagerAdapter smsAdapter;
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.ibtn_kullanimlarim_postpaid:
                String text = ErrorMessageResolver.resolve(getActivity(), R.string.DASHBOARD_postpaid_info, "3083");
                OimAlertDialog.builder().message(text).show(getActivity());
                break;
            case R.id.ibtn_info:
                OimAlertDialog.builder().messageRes(R.string.DASHBOARD_infomsg).show(getActivity());
                break;
            case R.id.btn_lira_islemleri_lira_yukle:
                startActivity(new Intent(requireActivity(), BuyCreditActivity.class));
                break;
            case R.id.layout_guncel_tutar:
            case R.id.tv_kullanimlarim_postpaid_no_amount:
                openBillTab();
                break;

        }
    };

    private KullanimlarimPostpaidBinding binding;
    private PostpaidViewModel postpaidViewModel;
    private DashboardViewModel viewModel;
    private RecyclerView sliderRecycler;
    private PrepaidCardAdapter sliderAdapter;
    private ConstraintLayout storyLayout;
    private StorylyView storylyView;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupTab(null);
        // The view is kept across view recreations. When it already exists it is detached from its
        // old parent and returned, and no observers or views are set up again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeAllViews();
        } else {
            DashboardRepository repository = new DashboardRepository(requireBaseActivity());
            ViewModelFactory factory = new ViewModelFactory(repository);
            viewModel = new ViewModelProvider(this, factory).get(DashboardViewModel.class);
            postpaidViewModel = new ViewModelProvider(this).get(PostpaidViewModel.class);


            // Observers are registered with the fragment as owner, so they outlive view
            // recreations of the cached view, before the view is inflated and returned.
            postpaidViewModel.getUsage().observe(this, postpaid -> {
                hasEmptyUsage = false;
                refreshMainActivity();
                setupDakikaPager(postpaid);
                setupInternetPager(postpaid);
                setupSmsPager(postpaid);
                // Passing the DEFAULT ordinal falls through to the last branch of
                // updateSectionVisibility, which shows the dashboard and the current-amount
                // layouts hidden by hideAllSections.
                updateSectionVisibility(String.valueOf(UsageType.DEFAULT.ordinal()));
                bindAmountSection(postpaid);
            });

            postpaidViewModel.isLoading().observe(this, isLoading -> {
                // The progress bar stays hidden while the swipe spinner shows, so only one loading
                // indicator is visible.
                if (swipeRefresh.isRefreshing() || !isLoading) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });

            binding = DataBindingUtil.inflate(inflater, R.layout.kullanimlarim_postpaid, container, false);
            rootView = binding.getRoot();

            unpaidBillLayout = rootView.findViewById(R.id.layout_odenmemis_fatura);
            ScrollView refreshLayout = rootView.findViewById(R.id.sv_dashboard);
            swipeRefresh = rootView.findViewById(R.id.swipeContainer);
            // Kept disabled until a bill load completes without a swipe or a pager or slider
            // returns to idle, so pulling does not fight horizontal scrolling.
            swipeRefresh.setEnabled(false);
            swipeRefresh.setScrollView(refreshLayout);
            swipeRefresh.setOnRefreshListener(refreshListener);

            progressBar = rootView.findViewById(R.id.pb_dashboard);
            dashboardLayout = rootView.findViewById(R.id.layout_dashboard);
            guncelLayout = rootView.findViewById(R.id.layout_guncel);
            dakikaNotFoundLayout = rootView.findViewById(R.id.layout_dakikalarim_not_found);
            internetimNotFoundLayout = rootView.findViewById(R.id.layout_internetim_not_found);
            smsNotFoundLayout = rootView.findViewById(R.id.layout_sms_not_found);
            dakikaFoundLayout = rootView.findViewById(R.id.layout_dakikalarim_found);
            internetimFoundLayout = rootView.findViewById(R.id.layout_internetim_found);
            smsFoundLayout = rootView.findViewById(R.id.layout_sms_found);
            payButton = rootView.findViewById(R.id.btn_heme_ode);
            ((ImageButton) rootView.findViewById(R.id.ibtn_kullanimlarim_postpaid)).setOnClickListener(clickListener);

            storyIndicator = rootView.findViewById(R.id.cpi_dakikalarim);
            dakikaPager = rootView.findViewById(R.id.vp_dakikalarim);
            dakikaIndicator = rootView.findViewById(R.id.cpi_internetim);
            internetimPager = rootView.findViewById(R.id.vp_internetim);
            smsIndicator = rootView.findViewById(R.id.cpi_sms);
            smsPager = rootView.findViewById(R.id.vp_sms);

            sliderRecycler = rootView.findViewById(R.id.rv_postpaid_slider);


            sliderRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Pull-to-refresh is allowed only while the slider is idle, so horizontal
                    // swipes are not taken as a vertical pull.
                    swipeRefresh.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
            });


            hideAllSections();
            setupPageListeners();

            storylyView = rootView.findViewById(R.id.storyly_view);
            storyLayout = rootView.findViewById(R.id.story_main_layout);
            setupStory();

            setupSlider();
            viewModel.getCards().observe(this, sliderAdapter::setCards);
            viewModel.getShowSlider().observe(this, this::setSliderVisible);
            viewModel.getCardItems().observe(this, sliderAdapter::setItems);
        }
        return rootView;
    }

    private void setSliderVisible(boolean sliderVisible) {
        if (sliderVisible) {
            sliderRecycler.setVisibility(View.VISIBLE);
        }

    }

    private void setupSlider() {
        sliderAdapter = new PrepaidCardAdapter(viewModel);
        setupSliderDecorations(sliderRecycler);
        sliderRecycler.setAdapter(sliderAdapter);
    }

    private void setupSliderDecorations(RecyclerView recyclerView) {
        // Removes every existing decoration from index 0 so repeated setup does not stack spacing
        // and card borders.
        for (int index = recyclerView.getItemDecorationCount(); index > 0; index--) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(
                new SpacingItemDecoration(binding.getRoot().getResources().getDimensionPixelSize(R.dimen.campaign_card_list_divider_width)));
        int borderColor = ContextCompat.getColor(getContext(), R.color.end_to_end_title);
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.gray_97);
        recyclerView
                .addItemDecoration(new CardItemDecoration(borderColor, backgroundColor, 4, 40, 8, 12));
        // A snap helper is attached only when no fling listener is set, since attaching a second
        // one onto the same RecyclerView throws.
        if (recyclerView.getOnFlingListener() == null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData(false);
    }

    @Override
    public void onPaymentCompleted() {
        refreshData();
    }

    @Override
    public void onPackageBought() {
        refreshData();
    }

    @Override
    public void onCreditLoaded() {
        refreshData();
    }

    @Override
    public void onBalanceChanged() {
        refreshData();
    }

    /**
     * Shows the spinner first, so the loading observer and the bill callback treat this load as a
     * swipe refresh.
     */
    private void refreshData() {
        if (swipeRefresh != null && refreshListener != null) {
            swipeRefresh.setRefreshing(true);
            refreshListener.onRefresh();
        }
    }

    private void setupPageListeners() {
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // One shared listener for all three pagers; any of them leaving idle turns
                // pull-to-refresh off.
                swipeRefresh.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
            }
        };

        dakikaPager.addOnPageChangeListener(listener);
        internetimPager.addOnPageChangeListener(listener);
        smsPager.addOnPageChangeListener(listener);
    }

    private void setupBirthdayVideo() {
        LinearLayout layout = rootView.findViewById(R.id.llBirthdayVideo);
        if (BirthdayHelper.isBirthdayToday()) {
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(view -> {
                String path = User.getInstance().getBirthdayVideoUrl();
                FullScreenVideoActivity.start(requireActivity(), path, true, true, true, "Birthday Video");
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void loadTenureCampaign(boolean isRefresh) {
        LinearLayout tenureCampaignBanner = rootView.findViewById(R.id.llTenureCampaignBanner);

        TenureCampaignLoader.load(getActivity(), isRefresh, new TenureCampaignLoader.Callback() {
            @Override
            public void onCampaign(TenureCampaign data) {
                tenureCampaignBanner.setVisibility(View.VISIBLE);

                ((TextView) rootView.findViewById(R.id.tvTenureCampaignBannerTitle)).setText(data.getBannerText());

                Button buttonView = rootView.findViewById(R.id.bTenureBannerDetailButton);
                buttonView.setText(data.getBannerButtonText());
                buttonView.setOnClickListener(view -> {
                    Intent intent = new Intent(requireActivity(), MobilTenureDisplayActivity.class);
                    startActivity(intent);
                });

                tenureCampaignBanner.setOnClickListener(view -> {
                    Intent intent = new Intent(requireActivity(), MobilTenureDisplayActivity.class);
                    startActivity(intent);
                });
            }

            @Override
            public void onNoCampaign() {
                tenureCampaignBanner.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Feeds the swipe layout a synthetic ACTION_DOWN at 0,0 so it starts a fresh gesture state
        // on every resume. The event is not recycled here.
        swipeRefresh.onInterceptTouchEvent(createTouchEvent());
        ScreenTracker.getInstance().onResume();
    }

    @Override
    public void onPause() {
        if (swipeRefresh != null) {
            // Stops the spinner when leaving, so onComplete on return takes the non-refresh path.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.destroyDrawingCache();
            swipeRefresh.clearAnimation();
        }
        ScreenTracker.getInstance().onPause();
        super.onPause();
    }

    private MotionEvent createTouchEvent() {
        return MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis() + 10,
                MotionEvent.ACTION_DOWN,
                0, 0, 0);
    }

    private void loadData(boolean isRefresh) {
        // Skips loads when the fragment is detached, for example when the delayed refresh fires
        // after the fragment has been removed.
        if (!isAdded())
            return;
        loadTenureCampaign(isRefresh);
        setupBirthdayVideo();
        loadPostpaidUsage(isRefresh);
        loadUnpaidBill(isRefresh);
    }

    private void loadPostpaidUsage(boolean isRefresh) {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        postpaidViewModel.fetch(msisdn, isRefresh);
    }

    private void refreshMainActivity() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).refresh();
        }
    }

    private void setupDakikaPager(KullanimlarimPostpaid postpaid) {
        DakikaPostpaid dakika = postpaid.getDakika();
        List<Result> results = filterResultsByUnit(String.valueOf(UsageType.SECOND.ordinal()), postpaid);
        // A section counts as empty only when the summary has no granted units and no bundle
        // matches the unit code; either one alone is enough to show the pager.
        if ((dakika == null || dakika.getGrantedUnits() == 0) && results.size() == 0) {
            updateSectionVisibility(DAKIKA_TYPE_CODE);
            addNotFoundView(dakikaNotFoundLayout);
            // hasEmptyUsage is only set to true here; it is cleared at the start of each usage
            // update.
            if (FeatureFlags.isEnabled(68)) {
                addDakikaPackageAction(dakikaNotFoundLayout);
                hasEmptyUsage = true;
            }
        } else {
            updateSectionVisibility(String.valueOf(UsageType.SECOND.ordinal()));
            configurePager(results, dakikaPager, storyIndicator);
            // The adapter is created once and reused; later loads only swap the list, and the
            // indicator is bound only on first creation.
            if (dakikaAdapter == null) {
                dakikaAdapter = new DakikaPagerAdapter(getChildFragmentManager(), results);
                dakikaPager.setAdapter(dakikaAdapter);
                storyIndicator.setViewPager(dakikaPager);
                storyIndicator.setFillColor(ThemeUtils.resolveColor(getContext(), R.attr.callColor));
            } else
                dakikaAdapter.setItems(results);
        }
    }

    private void setupInternetPager(KullanimlarimPostpaid postpaid) {
        DataPostpaid data = postpaid.getData();
        List<Result> results = filterResultsByUnit(String.valueOf(UsageType.BYTE.ordinal()), postpaid);
        if ((data == null || data.getGrantedUnits() == 0) && results.size() == 0) {
            updateSectionVisibility(INTERNET_TYPE_CODE);
            addNotFoundView(internetimNotFoundLayout);
            if (FeatureFlags.isEnabled(69)) {
                hasEmptyUsage = true;
                addInternetPackageAction(internetimNotFoundLayout);
            }
        } else {
            updateSectionVisibility(String.valueOf(UsageType.BYTE.ordinal()));
            configurePager(results, internetimPager, dakikaIndicator);
            if (internetimAdapter == null) {
                internetimAdapter = new InternetimPagerAdapter(getChildFragmentManager(), results);
                internetimPager.setAdapter(internetimAdapter);
                dakikaIndicator.setViewPager(internetimPager);
                dakikaIndicator.setFillColor(ThemeUtils.resolveColor(getContext(), R.attr.dataColor));
            } else
                internetimAdapter.setItems(results);
        }
    }

    private void setupSmsPager(KullanimlarimPostpaid postpaid) {
        SmsPostpaid sms = postpaid.getSms();
        List<Result> results = filterResultsByUnit(String.valueOf(UsageType.SMS.ordinal()), postpaid);
        if ((sms == null || sms.getGrantedUnits() == 0) && results.size() == 0) {
            updateSectionVisibility(SMS_TYPE_CODE);
            addNotFoundView(smsNotFoundLayout);
            if (FeatureFlags.isEnabled(70)) {
                hasEmptyUsage = true;
                addSmsPackageAction(smsNotFoundLayout);
            }
        } else {
            updateSectionVisibility(String.valueOf(UsageType.SMS.ordinal()));
            configurePager(results, smsPager, smsIndicator);
            if (smsAdapter == null) {
                smsAdapter = new SmsPagerAdapter(getChildFragmentManager(), results);
                smsPager.setAdapter(smsAdapter);
                smsIndicator.setViewPager(smsPager);
                smsIndicator.setFillColor(ThemeUtils.resolveColor(getContext(), R.attr.smsColor));
            } else
                smsAdapter.setItems(results);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void configurePager(List<Result> results, ViewPager pager, CirclePageIndicator indicator) {
        // A single page needs no dots. The indicator is never made visible again here, so it stays
        // hidden after a later multi-item result.
        if (results.size() == 1)
            indicator.setVisibility(View.GONE);
        // isUsageHigh was set by the filterResultsByUnit call made just before for this same unit,
        // so the order filter-then-configure must be kept. Example: 226 at density 2.75 is 621.5,
        // rounded up to 622 px.
        if (isUsageHigh) {
            float calculatedHeight = 226 * ErrorMessageResolver.getDensity(requireActivity());
            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
            layoutParams.height = (int) Math.ceil(calculatedHeight);
        }
    }

    private void hideAllSections() {
        dashboardLayout.setVisibility(View.GONE);
        guncelLayout.setVisibility(View.GONE);
        dakikaNotFoundLayout.setVisibility(View.GONE);
        internetimNotFoundLayout.setVisibility(View.GONE);
        smsNotFoundLayout.setVisibility(View.GONE);
        dakikaFoundLayout.setVisibility(View.GONE);
        internetimFoundLayout.setVisibility(View.GONE);
        smsFoundLayout.setVisibility(View.GONE);
    }

    /**
     * The first three branches take the ordinal of a UsageType as a string, the next three take
     * the fixed type codes "4", "5", "6", and anything else shows the dashboard and the
     * current-amount section. The ordinal strings and the type codes must not collide, or a
     * not-found call would be taken as a found one.
     */
    private void updateSectionVisibility(String type) {
        if (type.equals(String.valueOf(UsageType.SECOND.ordinal()))) {
            dakikaFoundLayout.setVisibility(View.VISIBLE);
            dakikaNotFoundLayout.setVisibility(View.GONE);
        } else if (type.equals(String.valueOf(UsageType.BYTE.ordinal()))) {
            internetimFoundLayout.setVisibility(View.VISIBLE);
            internetimNotFoundLayout.setVisibility(View.GONE);
        } else if (type.equals(String.valueOf(UsageType.SMS.ordinal()))) {
            smsFoundLayout.setVisibility(View.VISIBLE);
            smsNotFoundLayout.setVisibility(View.GONE);
        } else if (type.equals(DAKIKA_TYPE_CODE)) {
            dakikaFoundLayout.setVisibility(View.GONE);
            dakikaNotFoundLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated loads from stacking a second not-found view and action
            // button in the same layout.
            dakikaNotFoundLayout.removeAllViews();
        } else if (type.equals(INTERNET_TYPE_CODE)) {
            internetimFoundLayout.setVisibility(View.GONE);
            internetimNotFoundLayout.setVisibility(View.VISIBLE);
            internetimNotFoundLayout.removeAllViews();
        } else if (type.equals(SMS_TYPE_CODE)) {
            smsFoundLayout.setVisibility(View.GONE);
            smsNotFoundLayout.setVisibility(View.VISIBLE);
            smsNotFoundLayout.removeAllViews();
        } else {
            dashboardLayout.setVisibility(View.VISIBLE);
            guncelLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addNotFoundView(LinearLayout notFoundLayout) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        inflater.inflate(R.layout.dashboard_package_notfound, notFoundLayout);
    }

    private void addDakikaPackageAction(LinearLayout dakikaNotFoundLayout) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        View view = inflater.inflate(R.layout.action_layout, dakikaNotFoundLayout, false);
        FrameLayout chooseLayout = view.findViewById(R.id.layout_action);
        TextView chooseTextView = view.findViewById(R.id.tv_action_name);
        chooseTextView.setText(getString(R.string.DASHBOARD_konusma_paketi_al));
        dakikaNotFoundLayout.addView(view);
        chooseLayout.setOnClickListener(view1 -> {
            PackagesListActivity.start(requireActivity(), null, PackageType.call, "dashboard");
            EventTracker.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_konusma_paketi_al)));
        });
        ColorStateList tint = ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.callColor));
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.primary_square_button), tint);
    }

    private void addInternetPackageAction(LinearLayout internetimNotFoundLayout) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        View view = inflater.inflate(R.layout.action_layout, internetimNotFoundLayout, false);
        FrameLayout chooseLayout = view.findViewById(R.id.layout_action);
        TextView chooseTextView = view.findViewById(R.id.tv_action_name);
        chooseTextView.setText(getString(R.string.DASHBOARD_internet_paketi_al));
        internetimNotFoundLayout.addView(view);
        chooseLayout.setOnClickListener(view1 -> {
            PackagesListActivity.start(requireActivity(), null, PackageType.data, "dashboard");
            EventTracker.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_internet_paketi_al)));
        });
        ColorStateList tint = ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.dataColor));
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.primary_square_button), tint);
    }

    private void addSmsPackageAction(LinearLayout smsNotFoundLayout) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        View view = inflater.inflate(R.layout.action_layout, smsNotFoundLayout, false);
        FrameLayout chooseLayout = view.findViewById(R.id.layout_action);
        TextView chooseTextView = view.findViewById(R.id.tv_action_name);
        chooseTextView.setText(getString(R.string.DASHBOARD_sms_paketi_al));
        smsNotFoundLayout.addView(view);
        chooseLayout.setOnClickListener(view1 -> {
            PackagesListActivity.start(getContext(), null, PackageType.sms, "dashboard");
            EventTracker.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_sms_paketi_al)));
        });
        ColorStateList tint = ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.smsColor));
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.primary_square_button), tint);
    }

    private void bindAmountSection(KullanimlarimPostpaid postpaid) {
        LinearLayout amountLayout = rootView.findViewById(R.id.layout_guncel_tutar);
        LinearLayout noAmountLayout = rootView.findViewById(R.id.layout_kullanimlarim_postpaid_no_amount);
        TextView noAmountTextView = rootView.findViewById(R.id.tv_kullanimlarim_postpaid_no_amount);
        TextView amountDateTextView = rootView.findViewById(R.id.tv_guncel_tutar_kesim_tarihi);
        TextView amountMonthTextView = rootView.findViewById(R.id.tv_faturalarim_tl_ay);

        try {
            // When sms text is present the amount is not bound and a tap-for-details text opens
            // the bill tab instead. A null sms text throws and is caught below, which leaves the
            // cut-off date and month unset.
            if (!postpaid.getSmsText().isEmpty()) {
                noAmountTextView.setText("Detaylar için tıklayınız.");
                noAmountLayout.setVisibility(View.GONE);
                noAmountTextView.setVisibility(View.VISIBLE);
                noAmountTextView.setOnClickListener(clickListener);
            } else {
                amountLayout.setOnClickListener(clickListener);
                // Double.valueOf throws on a null or non-numeric amount, which the catch below
                // logs.
                String formatted = ErrorMessageResolver.formatAmount(Double.valueOf(postpaid.getAmount()));
                binding.setAmount(formatted);
            }
            String displayDate = postpaid.getCutOff();
            amountDateTextView.setText(displayDate);
            // The month index from FaturalarimFragment is shifted by one before it is formatted,
            // for example 0 becomes 1.
            int monthIndex = FaturalarimFragment.getMonthIndex(displayDate) + 1;
            String monthName = ErrorMessageResolver.formatMonthLabel(monthIndex);
            amountMonthTextView.setText(monthName);

        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public void loadUnpaidBill(boolean forceRefresh) {
        // Bills are only loaded while the fragment has a context.
        if (getContext() == null) return;

        if (!swipeRefresh.isRefreshing())
            progressBar.setVisibility(View.VISIBLE);

        BillInfoLoader.load(getContext(), forceRefresh, new BillInfoCallback() {

            @Override
            public void onSuccess(BaseModel response) {
                showBillInfo((DashboardBillInfoModel) response);
            }

            @Override
            public void onComplete() {
                // A swipe refresh ends by stopping its spinner; a plain load hides the progress
                // bar and enables pull-to-refresh for the first time.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setEnabled(true);
                }
            }

            public void showBillInfo(DashboardBillInfoModel model) {
                // Corporate customers never see the pay button; it is not shown again for other
                // customers here.
                if (User.getInstance().getCustomerBean().isCorporate()) {
                    payButton.setVisibility(View.GONE);
                }
                KullanimlarimPostpaidFragment.this.showUnpaidBill(model);

                // hasUnpaidBill is set by showUnpaidBill and cleared when a load returns no
                // bills.
                sendDashboardState(new DashboardState(hasEmptyUsage, hasUnpaidBill));
            }

            @Override
            public void onError(String errorCodeOrMessage) {
                super.onError(errorCodeOrMessage);

                unpaidBillLayout.setVisibility(View.GONE);

                sendDashboardState(new DashboardState(hasEmptyUsage, hasUnpaidBill));
            }

            @Override
            public void onFailure(Exception exception) {
                ErrorLogger.log(exception, "Error at getting unpaid bills - method: KullanimlarimPostpaidFragment#getUnpaidBill");
            }
        });
    }

    private void showUnpaidBill(DashboardBillInfoModel value) {
        if (value == null) {
            unpaidBillLayout.setVisibility(View.GONE);
            sendDashboardState(new DashboardState(hasEmptyUsage, hasUnpaidBill));
            return;
        }

        int billCount = value.getBillCount();

        // No bills hides the banner the same way as a null model; the pay button keeps any click
        // listener it had.
        if (billCount == 0) {
            hasUnpaidBill = false;
            unpaidBillLayout.setVisibility(View.GONE);
            sendDashboardState(new DashboardState(hasEmptyUsage, hasUnpaidBill));
            return;
        }

        TextView unpaidBillTextView = rootView.findViewById(R.id.tv_odenmemis_fatura);
        String totalUnpaidStr = value.getTotalAmountDisplay();
        unpaidBillLayout.setVisibility(View.VISIBLE);
        hasUnpaidBill = true;
        // The string takes the display total first and the bill count second.
        unpaidBillTextView.setText(getString(R.string.DASHBOARD_unPaid_bill, totalUnpaidStr, billCount));
        payButton.setOnClickListener(view -> {
            openBillTab();
            EventTracker.getInstance().track(new BillPaymentEvent());
        });
    }

    /**
     * Collects the bundles whose charged-quantity unit code equals umCode and sets isUsageHigh as
     * a side effect. Returns an empty list when nothing matches.
     */
    private List<Result> filterResultsByUnit(String umCode, KullanimlarimPostpaid postpaid) {
        List<Result> results = new ArrayList<>();
        // Reset on every call, so the flag seen by configurePager reflects only the unit just
        // filtered.
        isUsageHigh = false;
        long appliedUnits = 0, grantedUnits = 0;
        for (Result bundle : postpaid.getResult())
            if (bundle.getChargedQuantityUmcode().equals(umCode)) {
                results.add(bundle);
                if (!isUsageHigh) {
                    try {
                        // Values are parsed and kept as long, so byte counts above the int range
                        // stay whole.
                        appliedUnits = Long.valueOf(bundle.getAppliedUnits());
                        grantedUnits = Long.valueOf(bundle.getGrantedUnits());
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                    // Percent of the first matching bundle only; later bundles are not checked
                    // once the flag is set. Example: applied 850, granted 1000 gives 85.0, which
                    // is at least 80, so the flag is set. If parsing throws, the previous values
                    // (0 on first pass) are used. With granted 0 the float division gives NaN or
                    // infinity rather than throwing: 0/0 is NaN and compares false, n/0 is
                    // infinity and compares true.
                    isUsageHigh = ((100.0f * appliedUnits) / grantedUnits) >= 80.0f;
                }
            }
        return results;
    }

    private void openBillTab() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).tabHost.setCurrentTabByTag("tab2");
        }
    }

    /**
     * Returns the usage label for the given usage type and value kind
     *
     * @param resources Resources object to get text from string resource
     * @param type      Usage type of the data
     * @param calcType  Kind of the shown value.
     *                  0 - Remaining, 1 - Used, 2 - Total
     * @return Label to show under the usage data, empty if nothing matches
     */
    public static String getUsageLabel(Resources resources, UsageType type, int calcType) {
        // Empty when the type or calcType has no match. The index constants are reused here as 0
        // remaining, 1 used, 2 total.
        String label = "";

        switch (type) {
            case SECOND:
                switch (calcType) {
                    case DAKIKA_INDEX:
                        label = resources.getString(R.string.DASHBOARD_remain_minute);
                        break;
                    case INTERNET_INDEX:
                        label = resources.getString(R.string.DASHBOARD_usage_minute);
                        break;
                    case SMS_INDEX:
                        label = resources.getString(R.string.DASHBOARD_total_minute);
                }
                break;
            case BYTE:
                switch (calcType) {
                    case DAKIKA_INDEX:
                        label = resources.getString(R.string.DASHBOARD_remain_mbyte);
                        break;
                    case INTERNET_INDEX:
                        label = resources.getString(R.string.DASHBOARD_usage_mbyte);
                        break;
                    case SMS_INDEX:
                        label = resources.getString(R.string.DASHBOARD_total_mbyte);
                }
                break;
            case SMS:
                switch (calcType) {
                    case DAKIKA_INDEX:
                        label = resources.getString(R.string.DASHBOARD_remain_sms);
                        break;
                    case INTERNET_INDEX:
                        label = resources.getString(R.string.DASHBOARD_usage_sms);
                        break;
                    case SMS_INDEX:
                        label = resources.getString(R.string.DASHBOARD_total_sms);
                }
                break;
        }

        return label;
    }

    /**
     * Returns the theme color for the given usage type
     *
     * @param context Context object to get color
     * @param type    Usage type of the data
     * @return Color of the view
     */
    @SuppressLint("ResourceType")
    public static int getUsageColor(Context context, UsageType type) {
        int color = Color.TRANSPARENT;

        if (context != null) {
            // Styleable indexes 0, 3 and 6 are read as the call, data and sms colors. A missing
            // attribute gives 0, which is fully transparent.
            TypedArray typedArray = context.obtainStyledAttributes(ThemeResources.styleable.BaseTheme);

            switch (type) {
                case SECOND:
                    color = typedArray.getColor(0, 0);
                    break;
                case BYTE:
                    color = typedArray.getColor(3, 0);
                    break;
                case SMS:
                    color = typedArray.getColor(6, 0);
                    break;
            }

            // The typed array is recycled once every branch has finished reading from it.
            typedArray.recycle();
        }

        return color;
    }


    public class SmsPagerAdapter extends FragmentStatePagerAdapter {
        private List<Result> items;

        SmsPagerAdapter(FragmentManager fm, List<Result> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            PostpaidSmsFragment smsFragment = new PostpaidSmsFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("data", items.get(position));
            smsFragment.setArguments(arguments);
            return smsFragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * State restore failures are logged and swallowed, so the pager starts fresh instead of
         * crashing.
         */
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

            try {
                super.restoreState(state, loader);

            } catch (Exception e) {
                ErrorLogger.log(e, "Error in FragmentStatePagerAdapter");
            }
        }

        void setItems(List<Result> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * POSITION_NONE makes every page be rebuilt after setItems, since items carry no stable
         * identity.
         */
        @Override
        public int getItemPosition(@NotNull Object object) {
            return POSITION_NONE;
        }
    }

    public class DakikaPagerAdapter extends FragmentStatePagerAdapter {
        private List<Result> items;

        DakikaPagerAdapter(FragmentManager fm, List<Result> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            PostpaidDakikalarimFragment dakikalarimFragment = new PostpaidDakikalarimFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("data", items.get(position));
            dakikalarimFragment.setArguments(arguments);
            return dakikalarimFragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                ErrorLogger.log(e, "Error in FragmentStatePagerAdapter");
            }

        }

        void setItems(List<Result> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NotNull Object object) {
            return POSITION_NONE;
        }
    }

    public class InternetimPagerAdapter extends FragmentStatePagerAdapter {
        private List<Result> items;

        InternetimPagerAdapter(FragmentManager fm, List<Result> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            PostpaidInternetimFragment internetimFragment = new PostpaidInternetimFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("data", items.get(position));
            internetimFragment.setArguments(arguments);
            return internetimFragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                ErrorLogger.log(e, "Error in FragmentStatePagerAdapter");
            }
        }

        void setItems(List<Result> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NotNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds only SliderViewModel; any other class throws IllegalArgumentException.
     */
    static final class ViewModelFactory implements ViewModelProvider.Factory {
        private final DashboardRepository repository;

        public ViewModelFactory(DashboardRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
                return (T) new DashboardViewModel(repository);
            }
            throw new IllegalArgumentException();
        }
    }

    private void setupStory() {
        if (RemoteConfig.getInstance().isEnabled("story_after_login_visibility")) {
            showStory();
        } else {
            storyLayout.setVisibility(View.GONE);
        }
    }

    private void showStory() {
        StorylyView storyLy = storylyView;

        String storylyAppKey = getString(R.string.storyly_app_key_after_login);

        Set<String> storyTags = new HashSet<>();

        String apiKey = ThemeUtils.getSuffix();
        String gpoTypeKey = getString(R.string.storyly_gpo_type_key);
        storyTags.add(gpoTypeKey + apiKey);
        // The selfy tag takes its "no" value when flag 35 is on and the user should see selfy, and
        // its "yes" value otherwise.
        String selfOldValue = getString(FeatureFlags.isEnabled(35)
                && User.getInstance() != null
                && User.getInstance().isShowSelfy() ? R.string.storyly_selfy_value_no : R.string.storyly_selfy_value_yes);
        String selfoldkey = getString(R.string.storyly_selfy_key);
        storyTags.add(selfoldkey + selfOldValue);

        // This call dereferences User.getInstance() and its customer bean without the null check
        // used a few lines below.
        String prepaidKey = getString(User.getInstance().getCustomerBean().isPrepaid() ? R.string.storyly_user_prepaid_value_faturasiz
                : R.string.storyly_user_prepaid_value_faturali);
        String customerOldValueFromProp = getString(R.string.storyly_user_prepaid_key);
        storyTags.add(customerOldValueFromProp + prepaidKey);

        if (User.getInstance() != null && User.getInstance().getCustomerBean() != null) {
            String customerType = CustomerGroupTypes.getCustomerTypeCheck(requireContext(), User.getInstance().getCustomerBean().getCustomerGroup());
            if (StringUtils.isNotEmpty(customerType)) {
                storyTags.add(getString(R.string.storyly_user_type_key, customerType));
            }
        }

        // Init gets an empty user-data map and developer mode is off.
        Map<String, String> storylyUserData = Collections.emptyMap();
        boolean developerModeEnabled = false;

        storyLy.setStorylyInit(new StoryInitParams(storylyAppKey, new StorySegments(storyTags), developerModeEnabled, null, null, storylyUserData));

        storyLy.setStorylyListener(new StoryEventListener(requireActivity(), StoryPlacement.dashboard,
                isStoryVisible -> {
                    // The story layout is shown only while the listener reports the story as
                    // visible.
                    storyLayout.setVisibility(isStoryVisible ? View.VISIBLE : View.GONE);
                    return null;
                },
                () -> {
                    storyLy.cancel((Integer) null);
                    return null;
                }));
    }
}
