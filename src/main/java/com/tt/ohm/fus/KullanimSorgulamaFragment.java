package com.tt.ohm.fus;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appsamurai.storyly.StorylyView;
import com.zenmefen.oim.models.User;
import com.google.gson.JsonSyntaxException;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.menu.MenuTabFragmentActivity;
import com.tt.ohm.models.BillInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import unnamed.AppLogger;
import unnamed.BillItem;
import unnamed.BillPaymentHelper;
import unnamed.BillPaymentType;
import unnamed.BillRepository;
import unnamed.BillViewModel;
import unnamed.CacheExpiry;
import unnamed.CollectionUtil;
import unnamed.FeatureFlags;
import unnamed.GsonProvider;
import unnamed.InfoResponse;
import unnamed.LineType;
import unnamed.NumberFormatUtil;
import unnamed.RemoteConfig;
import unnamed.RequestBodies;
import unnamed.RequestStatus;
import unnamed.ResponseCache;
import unnamed.ResponseCallback;
import unnamed.ServiceRequest;
import unnamed.StatusEvent;
import unnamed.StatusTracker;
import unnamed.StoryEventListener;
import unnamed.StoryInitParams;
import unnamed.StoryPlacement;
import unnamed.StorySegments;
import unnamed.UsagePageBuilder;
import unnamed.UsageResponse;
import unnamed.UserSegment;
import unnamed.UserSession;

public class KullanimSorgulamaFragment extends BaseFragment {
    private static final int STATE_INFO = 2;
    private List<BillInfo> bills;
    private ConstraintLayout errorLayout, storylyLayout;
    private TextView warningText;
    private ViewPager pager;
    private LinearLayout campaignLayout, campaignDateLayout, infoLayout;
    private TextView remainingText, usedText, totalText, tariffNameText, tariffRemainingText, directionText, campaignText, campaignDateText, infoText;
    private ImageView arrowImage;
    private ImageButton closeInfoButton, payButton;
    private int currentPage = 1;
    private UsageResponse usageResponse;
    private InfoResponse infoResponse;
    private Boolean loaded = false;
    private NestedScrollView scrollView;
    private View rightScroll, leftScroll;
    private BillViewModel viewModel;
    private SwipeRefreshLayout swipeContainer;
    private View.OnClickListener infoButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageButton_sikkullanilanlar_info_remove:
                    if (infoLayout.getVisibility() == View.VISIBLE) {
                        infoLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.imageButton_sikkullanilanlar_info_ode:
                    // Payment starts only when bills were loaded, and it uses the billing MSISDN
                    // rather than the service MSISDN.
                    if (!CollectionUtil.isEmpty(bills)) {
                        BillPaymentHelper getbillinfoparams = new BillPaymentHelper(KullanimSorgulamaFragment.this);
                        String msisdn = MobileOhmApplication.getSession().getBillingMsisdn();
                        getbillinfoparams.pay(bills, msisdn, "0");
                    }
                    break;
            }
        }
    };
    private ResponseCallback usageCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            // The refresh spinner is stopped first, so every outcome below, including an empty
            // body, ends the pull-to-refresh gesture.
            swipeContainer.setRefreshing(false);
            if (TextUtils.isEmpty(response)) {
                AppLogger.log("kullanimBilgileriResponse response null");
                showWarning(getString(R.string.teknik_ariza));
                StatusTracker.getInstance().track(new StatusEvent(RequestStatus.FAIL, LineType.FIXEDLINE));
                return;
            }
            try {
                // Gson can return null for some inputs, such as a body of just "null". In that
                // case reading success here would throw rather than being caught as a
                // JsonSyntaxException.
                usageResponse = GsonProvider.getGson().fromJson(response, UsageResponse.class);
                // The raw JSON is cached only after a successful parse with success set, so a
                // failed response never replaces a good cache entry. The cache key uses the
                // service number, the same key that loadUsage reads.
                if (usageResponse.success) {
                    showUsage();
                    String key = "/rest/kullanimBilgileri_" + MobileOhmApplication.getSession().getServiceNumber();
                    ResponseCache.getInstance().put(key, response, CacheExpiry.getDefault());
                    StatusTracker.getInstance().track(new StatusEvent(RequestStatus.SUCCESS, LineType.FIXEDLINE));
                } else {
                    showWarning(usageResponse.message);
                    StatusTracker.getInstance().track(new StatusEvent(RequestStatus.FAIL, LineType.FIXEDLINE));
                }
            } catch (JsonSyntaxException e) {
                AppLogger.logException(e);
                showWarning(getString(R.string.teknik_ariza));
                StatusTracker.getInstance().track(new StatusEvent(RequestStatus.FAIL, LineType.FIXEDLINE));
            }
        }
    };
    private ResponseCallback infoCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                // Any exception is only logged. A null or malformed info response leaves
                // infoResponse unusable and shows no warning.
                infoResponse = GsonProvider.getGson().fromJson(response, InfoResponse.class);
                if (infoResponse.success) {
                    // This key is built from getMsisdn, while the usage cache uses the service
                    // number. Both sides of each cache must use the same identifier.
                    String key = "/rest/getKullanimBilgilendirme_" + MobileOhmApplication.getSession().getMsisdn();
                    ResponseCache.getInstance().put(key, response, CacheExpiry.getDefault());
                } else {
                    String errorMessage = infoResponse.message;
                    showWarning(errorMessage);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fus_kullanimdetay, container, false);
        viewModel = new ViewModelProvider(this).get(BillViewModel.class);
        viewModel.setRepository(new BillRepository(getContext()));
        rightScroll = view.findViewById(R.id.right_scrl_fus);
        leftScroll = view.findViewById(R.id.left_scrl_fus);
        campaignLayout = view.findViewById(R.id.layout_kampanya);
        campaignDateLayout = view.findViewById(R.id.layout_kampanya_tarih);
        remainingText = view.findViewById(R.id.tv_kalan);
        usedText = view.findViewById(R.id.tv_kullanilan);
        totalText = view.findViewById(R.id.tv_toplam);
        tariffNameText = view.findViewById(R.id.tv_tarifeAdi);
        tariffRemainingText = view.findViewById(R.id.tv_tarifeKalan);
        directionText = view.findViewById(R.id.tv_tarifeYonu);
        campaignText = view.findViewById(R.id.tv_kampanya);
        campaignDateText = view.findViewById(R.id.tv_kampanya_tarih);
        pager = view.findViewById(R.id.fuskullanimdetayviewpager);
        scrollView = view.findViewById(R.id.fuskullanimdetayScrollview);
        storylyLayout = view.findViewById(R.id.storylyLayout);
        infoLayout = view.findViewById(R.id.linearLayout_sikkullanilanlar_info);
        arrowImage = view.findViewById(R.id.iv_arrow);
        infoText = view.findViewById(R.id.tv_sikkullanilanlar_info);
        closeInfoButton = view.findViewById(R.id.imageButton_sikkullanilanlar_info_remove);
        closeInfoButton.setOnClickListener(infoButtonListener);
        payButton = view.findViewById(R.id.imageButton_sikkullanilanlar_info_ode);
        payButton.setOnClickListener(infoButtonListener);

        errorLayout = view.findViewById(R.id.error_layout);
        warningText = errorLayout.findViewById(R.id.tv_warning);
        View retryButton = errorLayout.findViewById(R.id.bt_retry);
        // Retry and pull-to-refresh both force a reload, skipping both response caches.
        retryButton.setOnClickListener(v -> loadBills(true));

        View kullanilanBilgilendirme = view.findViewById(R.id.img_info);
        kullanilanBilgilendirme.setOnClickListener(v -> showInfoDialog(getString(R.string.FUS_kullanimlarim_bilgilendirme)));

        TextView bilgilendirmeButonu = view.findViewById(R.id.btn_bilgilendirme_ayarlari);
        bilgilendirmeButonu.setOnClickListener(v -> MenuTabFragmentActivity.start(activity, "46"));
        tariffNameText.setOnClickListener(v -> {
            beforeNavigate();
            MenuTabFragmentActivity.start(activity, "45");
        });


        rightScroll.setOnClickListener(view1 -> {
            // The right arrow moves only while a later item exists. This reads usageResponse,
            // which is assigned once a usage response or cache entry has been parsed.
            if (pager.getCurrentItem() + 1 < usageResponse.items.size())
                pager.setCurrentItem(pager.getCurrentItem() + 1);
        });

        leftScroll.setOnClickListener(this::onPrevClick);

        swipeContainer = view.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(() -> loadBills(true));
        setupStorylyVisibility();
        loadBills(false);
        if (actionBar != null)
            actionBar.hide();
        setupPager();
        return view;
    }

    public void onPrevClick(View _view) {
        if (pager.getCurrentItem() > 0)
            pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    private void setupStorylyVisibility() {
        if (RemoteConfig.getInstance().getBoolean("story_sabit_hat_visibility")) {
            setupStoryly();
        } else {
            storylyLayout.setVisibility(View.GONE);
        }
    }

    private void setupStoryly() {
        StorylyView storylyView2 = storylyLayout.findViewById(R.id.storyly_view);
        String storylyApp = getString(R.string.storyly_app_key_sabit_hat_page);
        storylyView2.setStorylyInit(new StoryInitParams(
                        storylyApp,
                        new StorySegments(buildStorylyKeys()),
                        false, null,
                        null,
                        Collections.emptyMap()
                )
        );
        ((StorylyView) storylyLayout.findViewById(R.id.storyly_view))
                .setStorylyListener(new StoryEventListener(getActivity(),
                        StoryPlacement.dashboard,
                        storyList -> {
                            // The story area is shown only when the listener reports that stories
                            // exist, and is hidden otherwise.
                            storylyLayout.setVisibility(storyList ? View.VISIBLE : View.GONE);
                            return null;
                        }, () -> {
                    ((StorylyView) storylyLayout.findViewById(R.id.storyly_view)).cancel((Integer) null);
                    return null;
                }));
    }

    private Set<String> buildStorylyKeys() {
        Set<String> keys = new HashSet<>();

        String gpoType = getString(R.string.storyly_gpo_type_key) + UserSegment.getGpoType();
        keys.add(gpoType);
        // The selfy segment takes the "no" value only when flag 35 is on, a User instance exists
        // and it reports isShowSelfy. In every other case, including a null user, it takes "yes".
        String selfyKey = getString(R.string.storyly_selfy_key) + getString(
                FeatureFlags.isEnabled(35) && User.getInstance() != null && User.getInstance().isShowSelfy()
                        ? R.string.storyly_selfy_value_no
                        : R.string.storyly_selfy_value_yes
        );
        keys.add(selfyKey);

        return keys;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuKullanimlar\u0131m");
    }

    private void showWarning(String message) {
        errorLayout.setVisibility(View.VISIBLE);
        warningText.setText(message);
    }

    private void loadBills(boolean force) {
        refreshTariff(force);
        String msisdn = MobileOhmApplication.getSession().getBillingMsisdn();
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Each call to loadBills adds another observer, though.
        viewModel.getBills(BillPaymentType.MY_OWN_BILL_PAYMENT.getBillOperation(), msisdn, "", true).observe(getViewLifecycleOwner(), bills -> {
            // A null result leaves the previous bills and banner untouched. An empty list clears
            // the bills and hides the banner.
            if (!CollectionUtil.isEmpty(bills)) {
                // The list is replaced rather than appended to, so repeated emissions do not
                // double the total.
                this.bills = new ArrayList<>();
                for (BillItem res : bills) {
                    this.bills.add(res.toBillInfo());
                }
                updateBillInfo();
            } else if (bills != null) {
                this.bills = new ArrayList<>();
                infoLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This redraws the header for the page that was last selected, but only after a successful
        // load with at least one item. currentPage starts at 1, so it maps to index 0 before any
        // page change.
        if (loaded && usageResponse != null && usageResponse.items.size() > 0) {
            // currentPage 0 is guarded so that the index cannot become -1.
            int currentPageIndex = currentPage != 0 ? currentPage - 1 : 0;
            showUsageItem(usageResponse.items.get(currentPageIndex));
        }
    }

    private void showInfo(int type, String info) {
        // Only STATE_INFO has a layout. Any other type is ignored.
        if (type == STATE_INFO) {
            infoLayout.setVisibility(View.VISIBLE);
            infoLayout.setBackgroundResource(R.color.newgreen_for_buttons);
            arrowImage.setVisibility(View.GONE);
            closeInfoButton.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
            infoText.setText(info);
        }
    }

    private void updateBillInfo() {
        // This is a float sum of the amounts, concatenated as is, so the banner shows Java float
        // text such as "150.5", not a formatted currency.
        float totalDebt = 0;
        for (int i = 0; i < bills.size(); i++) {
            totalDebt += bills.get(i).getAmount();
        }
        // With exactly one bill, the due date is shown. Any other count, which is two or more
        // here, shows the count and total instead.
        if (bills.size() == 1) {
            showInfo(STATE_INFO, "Son ödeme tarihi " + bills.get(0).getDueDate() + " olan " + totalDebt + " TL tutarında faturanız bulunmaktadır.");
        } else {
            showInfo(STATE_INFO, "Toplam tutarı " + totalDebt + " TL olan " + bills.size() + " adet ödenmemiş faturanız bulunmaktadır.");
        }
    }

    private void refreshTariff(boolean force) {
        if (MobileOhmApplication.getSession().hasSelectedService) {
            tariffNameText.setText(MobileOhmApplication.getSession().getSelectedService().name);
        } else {
            tariffNameText.setText(MobileOhmApplication.getSession().getTariffName());
        }
        // Info is fetched only until infoResponse has been set. After that, even a forced refresh
        // fetches usage again but not info.
        if (infoResponse == null)
            loadInfo(force);
        loadUsage(force);
    }

    @Override
    public void setupHeader() {
        // This requires a "MenuHeaderName" argument. Without arguments, getArguments() returns
        // null and this line throws.
        MenuName = getArguments().getString("MenuHeaderName");
        titleText.setText(MenuName);
        headerButton.setVisibility(View.GONE);
    }

    private void showUsage() {
        errorLayout.setVisibility(View.GONE);
        loaded = true;
        ArrayList<UsageResponse.UsageItem> items = usageResponse.items;
        // A new adapter is set each time, sized to the current item count. Its getItemPosition
        // returns POSITION_NONE, so every page is rebuilt rather than reused.
        pager.setAdapter(new UsagePagerAdapter(items.size()));
        currentPage = 1;
        // With an empty item list the pager has no pages, and the header texts keep whatever they
        // showed before.
        if (usageResponse.items.size() > 0) {
            showUsageItem(usageResponse.items.get(0));
        }
        updateNavigationVisibility();
    }

    /*
     * Hides both arrows when there are fewer than two pages,
     * otherwise shows only the right arrow.
     */
    private void updateNavigationVisibility() {
        // The pager starts at page 0, so the left arrow always begins hidden. onPageSelected
        // updates both arrows after that.
        if (usageResponse.items.size() < 2) {
            rightScroll.setVisibility(View.GONE);
            leftScroll.setVisibility(View.GONE);
        } else {
            leftScroll.setVisibility(View.GONE);
            rightScroll.setVisibility(View.VISIBLE);
        }
    }

    /*
     * The pager sits inside a scroll view and scrolls sideways.
     * Depending on the drag direction, only one of the two parents
     * is allowed to intercept the touch.
     */
    private void setupPager() {
        pager.setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;
            private int threshold = 30;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // save the X,Y coordinates
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // let the parents know that they can
                        // intercept the touch now
                        scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                        pager.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int deltaX = Math.abs((int) event.getRawX() - startX);
                        int deltaY = Math.abs((int) event.getRawY() - startY);
                        // A mostly vertical drag, for example dx 10 and dy 45, leaves the pager's
                        // parent free to intercept and locks the scroll view's parent. A tie on
                        // both axes, or a drag of 30 px or less, changes nothing.
                        if (deltaY > deltaX && deltaY > threshold) {
                            pager.getParent().requestDisallowInterceptTouchEvent(false);
                            scrollView.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (deltaX > deltaY && deltaX > threshold) {
                            pager.getParent().requestDisallowInterceptTouchEvent(true);
                            scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is 1-based, so position 0 is stored as 1. onStart subtracts 1 again
                // to find the item to redraw.
                currentPage = position + 1;
                rightScroll.setVisibility(View.VISIBLE);
                leftScroll.setVisibility(View.VISIBLE);
                // The last-page test runs first. With exactly one item, position 0 is also the
                // last page, so only the right arrow is hidden by this branch.
                if (position == usageResponse.items.size() - 1) {
                    rightScroll.setVisibility(View.GONE);
                } else if (position == 0) {
                    leftScroll.setVisibility(View.GONE);
                }
                UsageResponse.UsageItem item = usageResponse.items.get(position);
                String unit = item.unit;
                AppLogger.logFormat("%f", item.total - item.used);
                // This matches only when the unit is exactly "tl" in any letter case, because
                // matches() tests the whole string. These values get the currency image instead of
                // a unit suffix.
                if (unit.toLowerCase().matches("tl")) {
                    // Two spaces are appended so the image span can replace the last one and keep
                    // one space before the icon. For example, "12.5" becomes "12.5  " and the span
                    // covers index 5 to 6.
                    String kotaStr = NumberFormatUtil.format(item.total - item.used, "0.0") + "  ";
                    String txtKullanilan = NumberFormatUtil.format(item.used, "0.0") + "  ";
                    String txtToplam = NumberFormatUtil.format(item.total, "0.0") + "  ";
                    SpannableString kotaSS = new SpannableString(kotaStr);
                    SpannableString txtKullanilanSS = new SpannableString(txtKullanilan);
                    SpannableString txtToplamSS = new SpannableString(txtToplam);
                    // One ImageSpan instance is attached to three separate strings. This is the
                    // same pattern as showUsageItem, which this block repeats for the newly
                    // selected page.
                    ImageSpan imageSpan = new ImageSpan(requireContext(), R.drawable.tl_simge_blue_small);
                    kotaSS.setSpan(imageSpan, kotaStr.length() - 1, kotaStr.length(), 0);
                    txtKullanilanSS.setSpan(imageSpan, txtKullanilan.length() - 1, txtKullanilan.length(), 0);
                    txtToplamSS.setSpan(imageSpan, txtToplam.length() - 1, txtToplam.length(), 0);
                    remainingText.setText(kotaSS);
                    usedText.setText(txtKullanilanSS);
                    totalText.setText(txtToplamSS);
                } else {
                    // Values are rounded to one decimal with the "0.0" pattern, parsed back, and
                    // then formatted in the default style. Double.parseDouble expects a '.'
                    // separator, so this relies on the intermediate output using one.
                    remainingText.setText(NumberFormatUtil.formatDefault(Double.parseDouble((NumberFormatUtil.format(item.total - item.used, "0.0"))))
                            + " " + unit.toUpperCase());
                    usedText.setText(NumberFormatUtil.formatDefault(Double.parseDouble((NumberFormatUtil.format(item.used, "0.0"))))
                            + " " + unit.toUpperCase());
                    totalText.setText(NumberFormatUtil.formatDefault(Double.parseDouble((NumberFormatUtil.format(item.total, "0.0"))))
                            + " " + unit.toUpperCase());
                }
                showItemDetails(item);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadUsage(boolean force) {
        UserSession sipp = MobileOhmApplication.getSession();
        String key = "/rest/kullanimBilgileri_" + sipp.getServiceNumber();
        String cache = ResponseCache.getInstance().get(key);
        // A forced load skips the cache but still stores the new reply through usageCallback. The
        // progress dialog is hidden on forced loads, since the swipe spinner already shows
        // activity.
        if (force || cache == null) {
            ServiceRequest vc = new ServiceRequest(activity, usageCallback);
            vc.setBody(RequestBodies.usageInfo(sipp.getServiceNumber()));
            vc.setPath("/rest/kullanimBilgileri");
            vc.setShowProgress(!force);
            vc.setCancelable(false);
            vc.execute(0);
        } else {
            usageResponse = GsonProvider.getGson().fromJson(cache, UsageResponse.class);
            showUsage();
        }
    }

    private void loadInfo(boolean force) {
        String msisdn = MobileOhmApplication.getSession().getMsisdn();
        String key = "/rest/getKullanimBilgilendirme_" + msisdn;
        String cache = ResponseCache.getInstance().get(key);
        if (force || cache == null) {
            ServiceRequest tariffDetailRequest = new ServiceRequest(activity, infoCallback);
            tariffDetailRequest.setBody(RequestBodies.usageNotification(msisdn));
            tariffDetailRequest.setPath("/rest/getKullanimBilgilendirme");
            tariffDetailRequest.setShowProgress(true);
            tariffDetailRequest.setCancelable(false);
            tariffDetailRequest.execute(0);
        } else {
            // A cache hit goes through the same callback as a network reply. On success this
            // writes the entry back with a fresh expiry.
            infoCallback.onResponse(cache);
        }
    }

    private void showUsageItem(UsageResponse.UsageItem item) {
        showItemDetails(item);
        if (item.unit.toLowerCase().matches("tl")) {
            String txtKota = NumberFormatUtil.format(item.total - item.used, "0.0") + "  ";
            String txtKullanilan = NumberFormatUtil.format(item.used, "0.0") + "  ";
            String txtToplam = NumberFormatUtil.format(item.total, "0.0") + "  ";
            SpannableString ssTxtKota = new SpannableString(txtKota);
            SpannableString ssTxtKullanilan = new SpannableString(txtKullanilan);
            SpannableString ssTxtToplam = new SpannableString(txtToplam);
            ImageSpan imageSpan = new ImageSpan(requireContext(), R.drawable.tl_simge_blue_small);
            ssTxtKota.setSpan(imageSpan, txtKota.length() - 1, txtKota.length(), 0);
            ssTxtKullanilan.setSpan(imageSpan, txtKullanilan.length() - 1, txtKullanilan.length(), 0);
            ssTxtToplam.setSpan(imageSpan, txtToplam.length() - 1, txtToplam.length(), 0);
            remainingText.setText(ssTxtKota);
            usedText.setText(ssTxtKullanilan);
            totalText.setText(ssTxtToplam);
        } else {
            remainingText.setText(NumberFormatUtil.formatDefault(Double.parseDouble((NumberFormatUtil.format(item.total - item.used, "0.0"))))
                    + " " + item.unit.toUpperCase());
            usedText.setText(NumberFormatUtil.formatDefault(Double.parseDouble((NumberFormatUtil.format(item.used, "0.0"))))
                    + " " + item.unit.toUpperCase());
            totalText.setText(NumberFormatUtil.formatDefault(Double.parseDouble((NumberFormatUtil.format(item.total, "0.0"))))
                    + " " + item.unit.toUpperCase());
        }
    }

    private View createPageView(UsageResponse.UsageItem item) {
        UsagePageBuilder displayModeView = new UsagePageBuilder(activity);
        return displayModeView.build(item);
    }

    private void showItemDetails(UsageResponse.UsageItem item) {
        String unit = item.unit;
        directionText.setText(item.direction);
        // A newline and "KALDI" are appended under the value, so this view must allow two lines.
        tariffRemainingText.setText(NumberFormatUtil.formatDefault(Double.parseDouble((NumberFormatUtil.format(item.total - item.used, "0.0"))))
                + " " + unit.toUpperCase() + "\n KALDI");
        if (StringUtils.isNotBlank(item.campaign)) {
            campaignLayout.setVisibility(View.VISIBLE);
            campaignDateLayout.setVisibility(View.VISIBLE);
            campaignText.setText(item.campaign);
            // Dates appear only when both the start and end are non-blank, joined as "start -
            // end".
            if (StringUtils.isNotBlank(item.campaignStart) && StringUtils.isNotBlank(item.campaignEnd)) {
                campaignDateLayout.setVisibility(View.VISIBLE);
                campaignDateText.setText(TextUtils.join(" - ", new String[]{
                        item.campaignStart,
                        item.campaignEnd
                }));
            } else {
                campaignDateLayout.setVisibility(View.GONE);
            }
        } else {
            campaignLayout.setVisibility(View.GONE);
            campaignDateLayout.setVisibility(View.GONE);
        }
    }

    public class UsagePagerAdapter extends PagerAdapter {
        int count;

        UsagePagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Pages are built from usageResponse at instantiate time. If the response is replaced
            // before a new adapter is set, the indexes here follow the new list while count keeps
            // the old size.
            UsageResponse.UsageItem item = usageResponse.items.get(position);
            View layout = createPageView(item);
            // The page is added at index 0 of the container. The page order is kept by the
            // ViewPager, not by child order.
            collection.addView(layout, 0);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page.
            return POSITION_NONE;
        }
    }
}
