package com.zenmefen.oim.kullanimlarim;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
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
import com.zenmefen.oim.birthdayvideo.FullScreenVideoActivity;
import com.zenmefen.oim.campaign.tenure.MobilTenureDisplayActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.CustomerGroupTypes;
import com.zenmefen.oim.models.DakikaPrepaid;
import com.zenmefen.oim.models.DataPrepaid;
import com.zenmefen.oim.models.KullanimlarimPrepaid;
import com.zenmefen.oim.models.LiraIslemleriInformations;
import com.zenmefen.oim.models.PackageDetail;
import com.zenmefen.oim.models.SmsPrepaid;
import com.zenmefen.oim.models.TenureCampaign;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;
import com.viewpagerindicator.CirclePageIndicator;
import com.zenmefen.oim.view.OIMSwipeRefreshLayout;
import com.obvevex.AveaOIM.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import unnamed.Analytics;
import unnamed.ThemeResources;
import unnamed.ThemeUtils;
import unnamed.BirthdayHelper;
import unnamed.BuyCreditEvent;
import unnamed.CardItemDecoration;
import unnamed.DashboardRepository;
import unnamed.DashboardState;
import unnamed.DashboardViewModel;
import unnamed.DataLoadListener;
import unnamed.ErrorListener;
import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.FeatureFlags;
import unnamed.PackageEvent;
import unnamed.PrepaidCardAdapter;
import unnamed.RemoteConfig;
import unnamed.RetryListener;
import unnamed.ScreenTracker;
import unnamed.SpacingItemDecoration;
import unnamed.StoryEventListener;
import unnamed.StoryInitParams;
import unnamed.StorySegments;
import unnamed.StoryPlacement;
import unnamed.TenureCampaignLoader;
import unnamed.UsageType;
import unnamed.UsageViewModel;

public class KullanimlarimPrepaidFragment extends BaseTabFragment implements RetryListener, ErrorListener, DataLoadListener {

    private static final int SEVEN = 7;
    private static final int THIRTY_TWO = 32;

    public static final String FOUR = "4";
    public static final String FIVE = "5";
    public static final String SIX = "6";
    public static final int TWO = 2;
    public static final int ONE = 1;
    public static final int ZERO = 0;

    private LinearLayout dashboardLayout;
    private LinearLayout balanceLayout;
    private LinearLayout minutesNotFoundLayout;
    private LinearLayout dataNotFoundLayout;
    private LinearLayout smsNotFoundLayout;
    private LinearLayout minutesFoundLayout;
    private LinearLayout dataFoundLayout;
    private LinearLayout smsFoundLayout;

    private RecyclerView sliderRecyclerView;

    private View rootView;

    private MinutesPagerAdapter minutesAdapter;
    private DataPagerAdapter dataAdapter;
    private SmsPagerAdapter smsAdapter;

    private CirclePageIndicator minutesIndicator;
    private CirclePageIndicator dataIndicator;
    private CirclePageIndicator smsIndicator;

    private ViewPager minutesPager;
    private ViewPager dataPager;
    private ViewPager smsPager;

    private OIMSwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private StorylyView storylyView;
    private ConstraintLayout storyLayout;
    private PrepaidCardAdapter cardAdapter;

    boolean nearlyExhausted = false;
    private boolean hasActivePackage = false;
    private boolean showPackageAction = false;
    private boolean lowCredit = false;
    private int loadCount = ZERO;
    private KullanimlarimPrepaid prepaidData = new KullanimlarimPrepaid();

    private UsageViewModel usageViewModel;
    private DashboardViewModel dashboardViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.setupTab(null);

        // The inflated view is cached across view recreation. Detaching it from its old parent
        // first is required because a view that still has a parent cannot be returned again. The
        // early return skips all setup below except the card observers, which are tied to the view
        // lifecycle and registered again, so the observers registered in onViewCreated are
        // attached to fields that already exist.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeAllViews();
            dashboardViewModel.getCards().observe(getViewLifecycleOwner(), cards -> cardAdapter.setCards(cards));
            dashboardViewModel.getShowSlider().observe(getViewLifecycleOwner(), this::showSlider);
            dashboardViewModel.getCardItems().observe(getViewLifecycleOwner(), items -> cardAdapter.setItems(items));
            return rootView;
        }

        DashboardRepository repository = new DashboardRepository(requireBaseActivity());
        usageViewModel = new ViewModelProvider(this).get(UsageViewModel.class);
        dashboardViewModel = new ViewModelProvider(this, new DashboardViewModelFactory(repository)).get(DashboardViewModel.class);

        rootView = inflater.inflate(R.layout.kullanimlarim_prepaid, container, false);

        ScrollView sv_dashboard = rootView.findViewById(R.id.sv_dashboard);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setScrollView(sv_dashboard);
        // Pull-to-refresh stays off until hideRefresh enables it after the first load finishes.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        progressBar = rootView.findViewById(R.id.pb_dashboard);

        dashboardLayout = rootView.findViewById(R.id.layout_dashboard);
        balanceLayout = rootView.findViewById(R.id.layout_kalan_bakiye);
        minutesNotFoundLayout = rootView.findViewById(R.id.layout_dakikalarim_not_found);
        dataNotFoundLayout = rootView.findViewById(R.id.layout_internetim_not_found);
        smsNotFoundLayout = rootView.findViewById(R.id.layout_sms_not_found);
        minutesFoundLayout = rootView.findViewById(R.id.layout_dakikalarim_found);
        dataFoundLayout = rootView.findViewById(R.id.layout_internetim_found);
        smsFoundLayout = rootView.findViewById(R.id.layout_sms_found);

        minutesIndicator = rootView.findViewById(R.id.cpi_dakikalarim);
        minutesPager = rootView.findViewById(R.id.vp_dakikalarim);

        dataIndicator = rootView.findViewById(R.id.cpi_internetim);
        dataPager = rootView.findViewById(R.id.vp_internetim);

        smsIndicator = rootView.findViewById(R.id.cpi_sms);
        smsPager = rootView.findViewById(R.id.vp_sms);

        storylyView = rootView.findViewById(R.id.storyly_view);
        storyLayout = rootView.findViewById(R.id.story_main_layout);

        sliderRecyclerView = rootView.findViewById(R.id.rv_prepaid_slider);
        sliderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pull-to-refresh is only enabled while the horizontal slider is idle, so a
                // sideways swipe is not taken as a pull-down gesture. The pagers apply the same
                // rule in setupPageListeners.
                swipeRefreshLayout.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
            }
        });

        hideAllLayouts();
        setupPageListeners();
        setupCards();

        dashboardViewModel.getCards().observe(getViewLifecycleOwner(), cards -> cardAdapter.setCards(cards));
        dashboardViewModel.getShowSlider().observe(getViewLifecycleOwner(), this::showSlider);
        dashboardViewModel.getCardItems().observe(getViewLifecycleOwner(), items -> cardAdapter.setItems(items));

        updateStoryVisibility();

        return rootView;
    }

    private void showSlider(boolean show) {
        if (show) {
            sliderRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void setupCards() {
        cardAdapter = new PrepaidCardAdapter(dashboardViewModel);
        setupSlider(sliderRecyclerView);
        sliderRecyclerView.setAdapter(cardAdapter);
    }

    private void setupSlider(RecyclerView mRecyclerView) {
        int itemDecorationCount = mRecyclerView.getItemDecorationCount();
        // All existing decorations are removed, always taking index 0, so calling this again on
        // the same RecyclerView does not stack spacing and card decorations.
        for (int i = itemDecorationCount; i > 0; i--) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.campaign_card_list_divider_width)));
        int borderColor = ContextCompat.getColor(getContext(), R.color.end_to_end_title);
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.gray_97);
        mRecyclerView.addItemDecoration(new CardItemDecoration(borderColor, backgroundColor, 4, 40, 8, 12));
        // A snap helper installs itself as the fling listener, and attaching a second one while a
        // listener is already set throws, so the null check makes this safe to repeat.
        if (mRecyclerView.getOnFlingListener() == null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loadCount counts the refresh signals; reloadIfFirstResume resends the state only when
        // exactly one has arrived.
        usageViewModel.getShouldRefresh().observe(getViewLifecycleOwner(), shouldRefresh -> {
            if (shouldRefresh) {
                sendDashboardState(new DashboardState(showPackageAction, lowCredit));
                loadCount += ONE;
            }
        });

        usageViewModel.getPrepaidData().observe(getViewLifecycleOwner(), prepaid -> {
            prepaidData.copyValues(prepaid);
            resetLoading();
            // This flag is reset before the three sections run; any section with quota sets it
            // again, and openPackages reads it to choose between the specific type and allIn.
            hasActivePackage = false;
            showMinutes(prepaidData);
            showData(prepaidData);
            showSms(prepaidData);
            // The ordinal of DEFAULT matches none of the specific branches in showLayoutFor as
            // long as it differs from SECOND, BYTE and SMS, so this falls through to showing the
            // whole dashboard after the three sections are laid out.
            showLayoutFor(String.valueOf(UsageType.DEFAULT.ordinal()));
        });

        usageViewModel.getLiraInfo().observe(getViewLifecycleOwner(), informations -> {
            resetLoading();
            showLira(informations);
        });

        usageViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
            // During a pull-to-refresh the swipe spinner is already visible, so the centre
            // progress bar stays hidden to avoid showing two indicators.
            if (!swipeRefreshLayout.isRefreshing() && isLoading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        });

        refresh(false);
    }

    @Override
    public void onRetry() {
        refreshPage();
    }

    @Override
    public void onReload() {
        refreshPage();
    }

    @Override
    public void onDataLoaded() {
        refreshPage();
    }

    @Override
    public void onError() {
        refreshPage();
    }

    /**
     * Tekrar dene, sayfa tekrar yüklenir.
     */
    private void refreshPage() {
        // Both fields can be null before onCreateView has run, for example when a listener
        // callback arrives early.
        if (swipeRefreshLayout != null && refreshListener != null) {
            swipeRefreshLayout.setRefreshing(true);
            refreshListener.onRefresh();
        }
    }

    /**
     * When a refresh was in progress, only the spinner is stopped, because the layout is already
     * enabled. Otherwise this is the first load completing, so the gesture is enabled.
     */
    private void hideRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    private void updateStoryVisibility() {
        if (RemoteConfig.getInstance().getBoolean("story_after_login_visibility")) {
            initStory();
        } else {
            storyLayout.setVisibility(View.GONE);
        }
    }

    private void initStory() {
        storylyView.setStorylyInit(new StoryInitParams(
                getString(R.string.storyly_app_key_after_login),
                new StorySegments(buildStoryTags()),
                false, null, null, Collections.emptyMap()
        ));
        storylyView.setStorylyListener(new StoryEventListener(requireActivity(), StoryPlacement.dashboard,
                isOpen -> {
                    storyLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                    return null;
                },
                () -> {
                    storylyView.cancel((Integer) null);
                    return null;
                }));
    }

    private Set<String> buildStoryTags() {
        Set<String> tags = new HashSet<>();
        tags.add(getString(R.string.storyly_gpo_type_key) + ThemeUtils.getSuffix());
        tags.add(getString(R.string.storyly_selfy_key) +
                getString(FeatureFlags.isEnabled(35) && User.getInstance() != null && User.getInstance().isShowSelfy() ?
                        R.string.storyly_selfy_value_no : R.string.storyly_selfy_value_yes));
        tags.add(getString(R.string.storyly_user_prepaid_key) +
                getString(User.getInstance().getCustomerBean().isPrepaid() ? R.string.storyly_user_prepaid_value_faturasiz : R.string.storyly_user_prepaid_value_faturali));
        // The prepaid tag above already dereferences the customer data without a null check. This
        // null check guards only the customer-type tag.
        if (User.getInstance() != null && User.getInstance().getCustomerBean() != null) {
            String userTypeCheck = CustomerGroupTypes.getCustomerTypeCheck(requireContext(), User.getInstance().getCustomerBean().getCustomerGroup());
            if (StringUtils.isNotEmpty(userTypeCheck)) {
                tags.add(getString(R.string.storyly_user_type_key, userTypeCheck));
            }
        }
        return tags;
    }

    private void setupPageListeners() {
        ViewPager.OnPageChangeListener refreshPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
            }
        };
        minutesPager.addOnPageChangeListener(refreshPageChangeListener);
        dataPager.addOnPageChangeListener(refreshPageChangeListener);
        smsPager.addOnPageChangeListener(refreshPageChangeListener);
    }

    private void showBirthdayVideo() {
        LinearLayout llBirthday = rootView.findViewById(R.id.llBirthdayVideo);
        if (BirthdayHelper.isBirthdayToday()) {
            llBirthday.setVisibility(View.VISIBLE);
            llBirthday.setOnClickListener(v -> FullScreenVideoActivity.start(requireActivity(), User.getInstance().getBirthdayVideoUrl(), true, true, true, "Birthday Video"));
        } else {
            llBirthday.setVisibility(View.GONE);
        }
    }

    private void showTenureBanner(boolean forceSync) {
        LinearLayout llTenure = rootView.findViewById(R.id.llTenureCampaignBanner);
        TenureCampaignLoader.load(getActivity(), forceSync, new TenureCampaignLoader.Callback() {
            @Override
            public void onCampaign(TenureCampaign campaign) {
                llTenure.setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tvTenureCampaignBannerTitle)).setText(campaign.getBannerText());
                Button bDetail = rootView.findViewById(R.id.bTenureBannerDetailButton);
                bDetail.setText(campaign.getBannerButtonText());
                bDetail.setOnClickListener(view -> startActivity(new Intent(requireActivity(), MobilTenureDisplayActivity.class)));
                llTenure.setOnClickListener(view -> startActivity(new Intent(requireActivity(), MobilTenureDisplayActivity.class)));
            }

            @Override
            public void onNoCampaign() {
                llTenure.setVisibility(View.GONE);
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = this::refreshWithDelay;

    /**
     * The reload starts one second after the pull gesture. The Handler is bound to the current
     * thread's looper, and refresh itself returns early when the fragment is no longer added.
     */
    public void refreshWithDelay() {
        Handler handler = new Handler();
        handler.postDelayed(() -> refresh(true), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A synthetic ACTION_DOWN at (0,0) is fed to the swipe layout on resume so that its
        // touch-tracking state starts fresh.
        swipeRefreshLayout.onInterceptTouchEvent(createTouchEvent());
        ScreenTracker.getInstance().resume();

        reloadIfFirstResume();
    }

    private void reloadIfFirstResume() {
        if (loadCount == ONE) {
            sendDashboardState(new DashboardState(showPackageAction, lowCredit));
        }
    }

    @Override
    public void onPause() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
        ScreenTracker.getInstance().pause();
        super.onPause();
    }

    public MotionEvent createTouchEvent() {
        long downTime = SystemClock.uptimeMillis();
        // The event time is 10 ms after the down time. The event is obtained from the MotionEvent
        // pool and is not recycled here.
        long eventTime = SystemClock.uptimeMillis() + 10;
        float x = 0.0f;
        float y = 0.0f;
        int metaState = 0;
        return MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);
    }

    /**
     * The flag is passed to the tenure loader as forceSync and to the view-model loads as refresh.
     * It is false for the first load in onViewCreated and true for pull-to-refresh.
     */
    public void refresh(boolean refreshOnly) {
        if (!isAdded())
            return;
        showTenureBanner(refreshOnly);
        showBirthdayVideo();
        loadUsage(refreshOnly);
        loadLira(refreshOnly);
    }

    private View.OnClickListener actionClickListener = v -> {
        switch (v.getId()) {
            case R.id.ibtn_info:
                OimAlertDialog.builder().setMessage(R.string.DASHBOARD_infomsg).show(getActivity());
                break;
            case R.id.btn_lira_islemleri_lira_yukle:
                startActivity(new Intent(requireActivity(), BuyCreditActivity.class));
                Analytics.getInstance().track(new BuyCreditEvent());
                break;
            case R.id.layout_lira:
                openUsageTab();
                break;
            default:
                break;
        }
    };

    public void openUsageTab() {
        if (getActivity() == null)
            return;
        ((MainActivity) getActivity()).tabHost.setCurrentTabByTag("tab2");
    }

    public void hideAllLayouts() {
        dashboardLayout.setVisibility(View.GONE);
        balanceLayout.setVisibility(View.GONE);
        minutesNotFoundLayout.setVisibility(View.GONE);
        dataNotFoundLayout.setVisibility(View.GONE);
        smsNotFoundLayout.setVisibility(View.GONE);
        minutesFoundLayout.setVisibility(View.GONE);
        dataFoundLayout.setVisibility(View.GONE);
        smsFoundLayout.setVisibility(View.GONE);
    }

    public void loadUsage(boolean refresh) {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        usageViewModel.loadPrepaidUsage(msisdn, refresh);
    }

    public void resetLoading() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideLoading();
        }

        hideRefresh();
    }

    public void showMinutes(KullanimlarimPrepaid data) {
        DakikaPrepaid dakika = data.getDakika();
        // A missing bucket or a zero initial quota both count as having no package. Clearing the
        // layout in showLayoutFor before re-adding the not-found view keeps repeated refreshes
        // from stacking duplicate views.
        if (dakika == null || dakika.getInitialQuota() == ZERO) {
            showLayoutFor(FOUR);
            addNotFoundView(minutesNotFoundLayout);
            // Konuşma paketi al
            if (!(User.getInstance().getCustomerBean().getCustomerGroup() == 2
                    || User.getInstance().getCustomerBean().getCustomerGroup() == 3)
                    || User.getInstance().getCustomerBean().isFirmResponsible()) {
                addCallPackageButton(minutesNotFoundLayout);
                showPackageAction = true;
            }
            return;
        }

        hasActivePackage = true;
        showLayoutFor(String.valueOf(UsageType.SECOND.ordinal()));
        List<PackageDetail> packageDetails = filterPackages(data, UsageType.SECOND);
        setPagerHeight(packageDetails, minutesPager, minutesIndicator, dakika.getHandicappedPersonInfoText());

        if (minutesAdapter == null) {
            minutesAdapter = new MinutesPagerAdapter(getChildFragmentManager(), packageDetails, dakika.getHandicappedPersonInfoText());
            minutesPager.setAdapter(minutesAdapter);
            minutesIndicator.setViewPager(minutesPager);
            minutesIndicator.setFillColor(ThemeUtils.resolveColor(getContext(), R.attr.callColor));
        } else {
            minutesAdapter.updateItems(packageDetails);
        }
    }

    public void showData(KullanimlarimPrepaid data) {
        DataPrepaid internet = data.getData();
        if (internet == null || internet.getInitialQuota() == ZERO) {
            showLayoutFor(FIVE);
            addNotFoundView(dataNotFoundLayout);
            addDataPackageButton(dataNotFoundLayout);
            showPackageAction = true;
            return;
        }

        hasActivePackage = true;
        showLayoutFor(String.valueOf(UsageType.BYTE.ordinal()));
        List<PackageDetail> packageDetails = filterPackages(data, UsageType.BYTE);
        boolean byteNearlyExhausted = nearlyExhausted;
        packageDetails.addAll(filterPackages(data, UsageType.WIFI));
        nearlyExhausted = nearlyExhausted || byteNearlyExhausted;
        setPagerHeight(packageDetails, dataPager, dataIndicator, internet.getHandicappedPersonInfoText());

        if (dataAdapter == null) {
            dataAdapter = new DataPagerAdapter(getChildFragmentManager(), packageDetails, internet.getHandicappedPersonInfoText());
            dataPager.setAdapter(dataAdapter);
            dataIndicator.setViewPager(dataPager);
            dataIndicator.setFillColor(ThemeUtils.resolveColor(getContext(), R.attr.dataColor));
        } else {
            dataAdapter.updateItems(packageDetails);
        }
    }

    public void showSms(KullanimlarimPrepaid data) {
        SmsPrepaid sms = data.getSms();
        if (sms == null || sms.getInitialQuota() == ZERO) {
            showLayoutFor(SIX);
            addNotFoundView(smsNotFoundLayout);
            // Sms paketi al
            if (!(User.getInstance().getCustomerBean().getCustomerGroup() == 2
                    || User.getInstance().getCustomerBean().getCustomerGroup() == 3)
                    || User.getInstance().getCustomerBean().isFirmResponsible()) {
                addSmsPackageButton(smsNotFoundLayout);
                showPackageAction = true;
            }
            return;
        }

        hasActivePackage = true;
        showLayoutFor(String.valueOf(UsageType.SMS.ordinal()));
        List<PackageDetail> packageDetails = filterPackages(data, UsageType.SMS);
        setPagerHeight(packageDetails, smsPager, smsIndicator, sms.getHandicappedPersonInfoText());

        if (smsAdapter == null) {
            smsAdapter = new SmsPagerAdapter(getChildFragmentManager(), packageDetails, sms.getHandicappedPersonInfoText());
            smsPager.setAdapter(smsAdapter);
            smsIndicator.setViewPager(smsPager);
            smsIndicator.setFillColor(ThemeUtils.resolveColor(getContext(), R.attr.smsColor));
        } else {
            smsAdapter.updateItems(packageDetails);
        }
    }

    public List<PackageDetail> filterPackages(KullanimlarimPrepaid data, UsageType usageType) {
        List<PackageDetail> packageList = new ArrayList<>();
        // This field is reset on every call and read by setPagerHeight, so each filterPackages
        // call must come directly before the setPagerHeight call for the same usage type. In
        // showData, the WIFI call runs second and its result is combined with the BYTE result.
        nearlyExhausted = false;
        try {
            for(com.zenmefen.oim.models.Package packageItem : data.getPackages()) {
                for (PackageDetail detail : packageItem.getPackageList()) {
                    if(detail.getUnitType().equals(usageType.toString())) {
                        packageList.add(detail);
                        if (!nearlyExhausted) {
                            // The ratio is only computed until one package reaches 80%, so the
                            // flag means "at least one matching package is at or above 80% used".
                            // Example: 850 of 1000 units used gives 85.0 and sets it. A zero total
                            // makes the float division infinite or NaN rather than throwing; parse
                            // failures are caught below and leave the list as built so far.
                            nearlyExhausted = (getUsedValue(detail, usageType) * 100f / getTotalValue(detail, usageType)) >= 80;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return packageList;
    }

    public void setPagerHeight(List<PackageDetail> packageList, ViewPager pager, CirclePageIndicator indicator, String tooltip) {
        ViewGroup.LayoutParams params = pager.getLayoutParams();

        // The indicator is only ever hidden here, never shown again, so a later refresh with
        // several packages keeps it hidden.
        if (packageList.size() == ONE) {
            indicator.setVisibility(View.GONE);
        }

        double height;
        // Heights are in dp and converted to pixels below. A nearly exhausted package gets 226,
        // plus 32 when a tooltip text is present; otherwise it gets 219. Example: at density 2.0,
        // 226 + 32 = 258 dp becomes 516 px.
        if (nearlyExhausted) {
            if (!StringUtils.isBlank(tooltip)) {
                height = 226 + 32; // base size + question
            } else {
                height = 226; // base size
            }
        } else { // 193 + 26  is base size
            height = 193 + 26; // base size
        }

        double pixels = ErrorMessageResolver.getDensity(requireActivity());
        height = height * pixels;

        // The params object is changed in place without requestLayout, so the new height takes
        // effect on the pager's next layout pass.
        params.height = (int) Math.ceil(height);
    }

    public void showLayoutFor(String type) {
        if (type.equals(String.valueOf(UsageType.SECOND.ordinal()))) {
            minutesFoundLayout.setVisibility(View.VISIBLE);
            minutesNotFoundLayout.setVisibility(View.GONE);
        } else if (type.equals(String.valueOf(UsageType.BYTE.ordinal()))) {
            dataFoundLayout.setVisibility(View.VISIBLE);
            dataNotFoundLayout.setVisibility(View.GONE);
        } else if (type.equals(String.valueOf(UsageType.SMS.ordinal()))) {
            smsFoundLayout.setVisibility(View.VISIBLE);
            smsNotFoundLayout.setVisibility(View.GONE);
        } else if (type.equals(FOUR)) {
            minutesFoundLayout.setVisibility(View.GONE);
            minutesNotFoundLayout.setVisibility(View.VISIBLE);
            minutesNotFoundLayout.removeAllViews();
        } else if (type.equals(FIVE)) {
            dataFoundLayout.setVisibility(View.GONE);
            dataNotFoundLayout.setVisibility(View.VISIBLE);
            dataNotFoundLayout.removeAllViews();
        } else if (type.equals(SIX)) {
            smsFoundLayout.setVisibility(View.GONE);
            smsNotFoundLayout.setVisibility(View.VISIBLE);
            smsNotFoundLayout.removeAllViews();
        } else {
            dashboardLayout.setVisibility(View.VISIBLE);
        }
    }

    public void addNotFoundView(LinearLayout notFoundLayout) {
        LayoutInflater li = LayoutInflater.from(requireActivity());
        li.inflate(R.layout.dashboard_package_notfound, notFoundLayout);
    }

    public void addCallPackageButton(LinearLayout notFoundLayout) {
        // Konuşma paketi al
        LayoutInflater li = LayoutInflater.from(requireActivity());
        View view = li.inflate(R.layout.action_layout, notFoundLayout, false);

        FrameLayout actionButton = view.findViewById(R.id.layout_action);

        TextView tvActionName = view.findViewById(R.id.tv_action_name);
        tvActionName.setText(getString(R.string.DASHBOARD_konusma_paketi_al));

        notFoundLayout.addView(view);

        actionButton.setOnClickListener(v -> {
            openPackages(PackageType.call);
            Analytics.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_konusma_paketi_al)));
        });

        ColorStateList colorStateList = ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.callColor));
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.primary_square_button), colorStateList);
    }

    public void addDataPackageButton(LinearLayout notFoundLayout) {
        // İnternet paketi al
        LayoutInflater li = LayoutInflater.from(requireActivity());
        View view = li.inflate(R.layout.action_layout, notFoundLayout, false);

        FrameLayout actionButton = view.findViewById(R.id.layout_action);

        TextView tvActionName = view.findViewById(R.id.tv_action_name);
        tvActionName.setText(getString(R.string.DASHBOARD_internet_paketi_al));

        notFoundLayout.addView(view);

        actionButton.setOnClickListener(v -> {
            openPackages(PackageType.data);
            Analytics.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_internet_paketi_al)));
        });

        ColorStateList colorStateList = ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.dataColor));
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.primary_square_button), colorStateList);
    }

    public void addSmsPackageButton(LinearLayout notFoundLayout) {
        // Sms paketi al
        LayoutInflater li = LayoutInflater.from(requireActivity());
        View view = li.inflate(R.layout.action_layout, notFoundLayout, false);

        FrameLayout actionButton = view.findViewById(R.id.layout_action);

        TextView tvActionName = view.findViewById(R.id.tv_action_name);
        tvActionName.setText(getString(R.string.DASHBOARD_sms_paketi_al));

        notFoundLayout.addView(view);

        actionButton.setOnClickListener(v -> {
            openPackages(PackageType.sms);
            Analytics.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_sms_paketi_al)));
        });

        ColorStateList colorStateList = ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.smsColor));
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.primary_square_button), colorStateList);
    }

    public void loadLira(boolean refresh) {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        usageViewModel.loadLiraInfo(msisdn, refresh);
    }

    private void openPackages(PackageType packageType) {
        // Without any active package, the list opens on allIn instead of the requested type; the
        // requested type is still passed as the second argument.
        PackageType type = hasActivePackage ? packageType : PackageType.allIn;
        PackagesListActivity.startWithFallback(getContext(), type, packageType, "dashboard");
    }

    public void showLira(LiraIslemleriInformations data) {
        balanceLayout.setVisibility(View.VISIBLE);

        LinearLayout layoutBalance = rootView.findViewById(R.id.layout_lira);
        layoutBalance.setOnClickListener(actionClickListener);

        TextView balance = rootView.findViewById(R.id.tv_kalan_bakiye_tl);
        DecimalFormat df = new DecimalFormat("#.##");
        // A null or non-numeric credit is logged and shown as a dash, and the button logic below
        // still runs.
        try {
            float moneyCredit = Float.valueOf(data.getMoneyCredit());
            balance.setText(df.format(moneyCredit));
        } catch (Exception e) {
            ErrorLogger.logError(e);
            balance.setText("-");
        }

        TextView tl_yukleme = rootView.findViewById(R.id.tv_lira_yukleme_date);
        if (data.getTlChargingDate() != null) {
            tl_yukleme.setText(getString(R.string.DASHBOARD_son_yukleme) + "\n" + data.getTlChargingDate());
        } else {
            tl_yukleme.setText("-");
        }

        Button lira_yukle = rootView.findViewById(R.id.btn_lira_islemleri_lira_yukle);

        double amount = 0d;
        try {
            // The amount is rounded up to two decimals, for example 4.991 becomes 5.0, so the
            // threshold check uses the rounded value. If parsing fails, amount stays 0 and the
            // top-up button is shown.
            amount = Math.ceil(Double.valueOf(data.getMoneyCredit()) * 100) / 100;
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        // lowCredit is only ever set to true in this method and is sent with the dashboard state.
        if (amount <= 5) { // Lütfen 5 değerini parameterize et.
            lira_yukle.setVisibility(View.VISIBLE);
            lowCredit = true;
            lira_yukle.setOnClickListener(actionClickListener);
        } else {
            lira_yukle.setVisibility(View.GONE);
        }
    }

    public static int getAmountValue(PackageDetail detail, UsageType type) {
        switch (type) {
            case SECOND: {
                // Minute amounts are stored in seconds and byte amounts in bytes, with 1048576 =
                // 1024 * 1024 converting to MiB. Results are truncated, so 90 s becomes 1 minute.
                // Other usage types return 0.
                return (int) (detail.getAmount() / 60);
            }
            case BYTE: {
                return (int) (detail.getAmount() * 1.0 / 1048576.0);
            }
            case SMS: {
                return detail.getAmount().intValue();
            }
        }
        return 0;
    }

    public static int getUsedValue(PackageDetail detail, UsageType type) {
        switch (type) {
            case SECOND: {
                // The text is parsed as an int, so a non-numeric or oversized value throws
                // NumberFormatException. filterPackages catches that exception.
                return Integer.parseInt(detail.getTotalUsage()) / 60;
            }
            case BYTE: {
                // Byte totals are parsed as long because they can exceed the int range. For
                // example, 5368709120 bytes is 5120 MiB.
                return (int) (Long.parseLong(detail.getTotalUsage()) * 1.0 / 1048576.0);
            }
            case SMS: {
                return Integer.parseInt(detail.getTotalUsage());
            }
        }
        return 0;
    }

    public static int getTotalValue(PackageDetail detail, UsageType type) {
        switch (type) {
            case SECOND: {
                return Integer.parseInt(detail.getInitialQuota()) / 60;
            }
            case BYTE: {
                return (int) (Long.parseLong(detail.getInitialQuota()) * 1.0 / 1048576.0);
            }
            case SMS: {
                return Integer.parseInt(detail.getInitialQuota());
            }
        }
        return 0;
    }

    public static String getLabel(Resources resources, UsageType type, int position) {
        switch (type) {
            case SECOND: {
                // There are no breaks after the inner switches, so a position outside 0 to 2 falls
                // through into the next type's cases, and in the end returns the empty string.
                switch (position) {
                    case ZERO: return resources.getString(R.string.DASHBOARD_remain_minute);
                    case ONE: return resources.getString(R.string.DASHBOARD_usage_minute);
                    case TWO: return resources.getString(R.string.DASHBOARD_total_minute);
                }
            }
            case BYTE: {
                switch (position) {
                    case ZERO: return resources.getString(R.string.DASHBOARD_remain_mbyte);
                    case ONE: return resources.getString(R.string.DASHBOARD_usage_mbyte);
                    case TWO: return resources.getString(R.string.DASHBOARD_total_mbyte);
                }
            }
            case SMS: {
                switch (position) {
                    case ZERO: return resources.getString(R.string.DASHBOARD_remain_sms);
                    case ONE: return resources.getString(R.string.DASHBOARD_usage_sms);
                    case TWO: return resources.getString(R.string.DASHBOARD_total_sms);
                }
            }
        }
        return "";
    }

    public static int getRowColor(Context context, UsageType type) {
        int color = 0;
        if(context != null) {
            // Indexes 0, 3 and 6 refer to positions in the BaseTheme attribute array. The
            // TypedArray must be recycled, and that happens on every path here.
            TypedArray colors = context.obtainStyledAttributes(ThemeResources.styleable.BaseTheme);
            switch (type) {
                case SECOND: {
                    color = colors.getColor(0, 0);
                    break;
                }
                case BYTE: {
                    color = colors.getColor(3, 0);
                    break;
                }
                case SMS: {
                    color = colors.getColor(6, 0);
                    break;
                }
            }
            colors.recycle();
        }
        return color;
    }

    public class MinutesPagerAdapter extends FragmentStatePagerAdapter {
        String supportText;
        private List<PackageDetail> items;

        MinutesPagerAdapter(FragmentManager fragmentManager, List<PackageDetail> items, String supportText) {
            super(fragmentManager);
            this.items = items;
            this.supportText = supportText;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PrepaidDakikalarimFragment();
            Bundle args = new Bundle();
            args.putParcelable("data", items.get(position));
            args.putString("community-support", supportText);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
         * updateItems shows the new package list rather than reusing stale fragments. The same
         * applies to the other two adapters.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Restoring state can throw after the process is recreated; the exception is logged and
         * swallowed, so the pager starts without its saved pages. The same applies to the other
         * two adapters.
         */
        public void restoreState(Parcelable state, ClassLoader loader) {
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                ErrorLogger.logError(e, "Error in FragmentStatePagerAdapter");
            }
        }

        void updateItems(List<PackageDetail> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public class DataPagerAdapter extends FragmentStatePagerAdapter {
        String supportText;
        private List<PackageDetail> items;

        DataPagerAdapter(FragmentManager fragmentManager, List<PackageDetail> items, String supportText) {
            super(fragmentManager);
            this.items = items;
            this.supportText = supportText;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PrepaidInternetimFragment();
            Bundle args = new Bundle();
            args.putParcelable("data", items.get(position));
            args.putString("community-support", supportText);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void restoreState(Parcelable state, ClassLoader loader) {
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                ErrorLogger.logError(e, "Error in FragmentStatePagerAdapter");
            }
        }

        void updateItems(List<PackageDetail> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public class SmsPagerAdapter extends FragmentStatePagerAdapter {
        String supportText;
        private List<PackageDetail> items;

        SmsPagerAdapter(FragmentManager fragmentManager, List<PackageDetail> items, String supportText) {
            super(fragmentManager);
            this.items = items;
            this.supportText = supportText;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PrepaidSmsFragment();
            Bundle args = new Bundle();
            args.putParcelable("data", items.get(position));
            args.putString("community-support", supportText);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void restoreState(Parcelable state, ClassLoader loader) {
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                ErrorLogger.logError(e, "Error in FragmentStatePagerAdapter");
            }
        }

        void updateItems(List<PackageDetail> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    static final class DashboardViewModelFactory implements ViewModelProvider.Factory {

        private final DashboardRepository repository;

        public DashboardViewModelFactory(DashboardRepository repository) {
            this.repository = repository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // This factory creates only DashboardViewModel, with the repository passed in; any
            // other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
                return (T) new DashboardViewModel(repository);
            }
            throw new IllegalArgumentException();
        }
    }
}
