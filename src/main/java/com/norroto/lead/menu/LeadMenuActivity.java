package com.norroto.lead.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.norroto.lead.LeadActivity;
import com.norroto.lead.LeadType;
import com.obvevex.AveaOIM.R;

import unnamed.DeepLinkHelper;
import unnamed.EventObserver;
import unnamed.IconStatus;
import unnamed.ActivityLeadMenuBinding;
import unnamed.LeadMenuViewModel;
import unnamed.MenuAdapter;
import unnamed.MenuCategoryItem;
import unnamed.LeadMenuEntry;
import unnamed.MenuLinkItem;
import unnamed.MenuRepository;
import unnamed.MenuTracker;
import unnamed.MenuTrackingEvent;
import unnamed.ScreenNameResolver;
import unnamed.SessionHolder;

/**
 * The LeadMenuActivity class shows the product menu and opens
 * {@link com.norroto.lead.LeadActivity} for the chosen item.
 */
public class LeadMenuActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_IS_LOGGED_ON_BROADBAND = "is_logged_on_broadband";
    public static final String ROUTE_GENEL = "genel";

    public static final String EXTRA_IS_CORPORATE = "is_corporate";

    public static final String EXTRA_CORPORATE_HIDE_BUTTON =
            "corporate_hide_button";
    public static final String EXTRA_CORPORATE_PRODUCT_AVAILABLE =
            "corporate_product_available";

    private ActivityLeadMenuBinding binding;
    private LeadMenuViewModel viewModel;

    /**
     * Defaults to the non-corporate menu with the button hidden.
     */
    public static void start(@NonNull final Context context) {
        start(context, false, true);
    }

    /**
     * Opens the menu as start(Context) does.
     */
    public static void open(@NonNull final Context context) {
        start(context);
    }

    public static void start(
            @NonNull final Context context,
            final boolean isCorporate,
            final boolean hideButton
    ) {
        Intent intent = new Intent(context, LeadMenuActivity.class);
        intent.putExtra(EXTRA_CORPORATE_PRODUCT_AVAILABLE, isCorporate);
        intent.putExtra(EXTRA_CORPORATE_HIDE_BUTTON, hideButton);
        context.startActivity(intent);
    }

    public static void startWithRoute(@NonNull final Context context, boolean isCorporate, boolean hideButton, LeadType type, boolean isLoggedOnBroadband) {
        Intent intent = new Intent(context, LeadMenuActivity.class);
        intent.putExtra(EXTRA_CORPORATE_PRODUCT_AVAILABLE, isCorporate);
        intent.putExtra(EXTRA_CORPORATE_HIDE_BUTTON, hideButton);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_IS_LOGGED_ON_BROADBAND, isLoggedOnBroadband);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance on top of the stack instead of
        // stacking a new menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lead_menu);

        // Both flags default to false when the activity is started without them.
        boolean corporateProductAvailable = getIntent().getBooleanExtra(EXTRA_CORPORATE_PRODUCT_AVAILABLE, false);
        boolean corporateHideButton = getIntent().getBooleanExtra(EXTRA_CORPORATE_HIDE_BUTTON, false);

        String screenName = corporateProductAvailable
                ? ScreenNameResolver.getInstance().getScreenName("guest_menu_apply_new_product_corp")
                : ScreenNameResolver.getInstance().getScreenName("guest_menu_apply_new_product");

        setScreenName(screenName);

        MenuViewModelFactory factory = new MenuViewModelFactory(
                new MenuRepository(this),
                corporateProductAvailable,
                corporateHideButton
        );

        viewModel = new ViewModelProvider(this, factory).get(LeadMenuViewModel.class);
        binding.setViewModel(viewModel);

        viewModel.getCorporateEvent().observe(
                this,
                new EventObserver<>(unused -> LeadMenuActivity.start(this, true, true))
        );

        // setup list
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending deep link is cleared only after a screen is opened; with no default route and
        // no EXTRA_TYPE it stays pending for the next resume.
        if (DeepLinkHelper.isPending()) {
            LeadType menuType = (LeadType)
                    getIntent().getSerializableExtra(LeadMenuActivity.EXTRA_TYPE);
            if (DeepLinkHelper.isDefaultRoute()) {
                openLead();
            } else if (menuType != null) {
                LeadActivity.start(this, menuType, true, false);
                DeepLinkHelper.clearPending();
            }
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("route")) && getIntent().getStringExtra("route").contains(ROUTE_GENEL)) {
            openLead();
            getIntent().putExtra("route", "");
            setIntent(getIntent());
        }
    }

    private void setupList() {
        MenuAdapter.Builder<LeadMenuEntry> builder = new MenuAdapter.Builder<>();
        MenuAdapter menuAdapter = builder
                .onItemClick(this::onMenuItemClick)
                .itemLayout(R.layout.list_item_lead)
                .items(viewModel.getItems())
                .build();

        binding.menuList.setAdapter(menuAdapter);
    }

    private void onMenuItemClick(final LeadMenuEntry item) {
        String url = SessionHolder.getInstance().getLastUrl();
        if (item instanceof MenuLinkItem) {
            MenuLinkItem menuItem = (MenuLinkItem) item;
            MenuTracker.getInstance().track(new MenuTrackingEvent(IconStatus.SUCCESS, getString(menuItem.getData().getTitle())));
            WebViewActivity.start(this, menuItem.getType(), menuItem.getUrl());
        } else if (!TextUtils.isEmpty(url) && ((MenuCategoryItem) item).getType().name().equals(LeadType.TIVIBU.name())) {
            WebViewActivity.start(this, "", url);
        } else {
            MenuCategoryItem menuItem = (MenuCategoryItem) item;
            MenuTracker.getInstance().track(new MenuTrackingEvent(IconStatus.SUCCESS, getString(menuItem.getType().title)));
            LeadActivity.start(this, menuItem.getType(), true, false);
        }
    }

    /**
     * if deeplink exist open it
     */
    private void openLead() {
        // Broadband login takes precedence over the corporate flag; either way the pending deep
        // link is cleared after launching.
        if (getIntent().getBooleanExtra(EXTRA_IS_LOGGED_ON_BROADBAND, false)) {
            // EXTRA_TYPE may be absent here, in which case LeadActivity receives a null type.
            LeadActivity.start(this, (LeadType) getIntent().getSerializableExtra(LeadMenuActivity.EXTRA_TYPE), true, false);
            DeepLinkHelper.clearPending();
        } else if (getIntent().getBooleanExtra(EXTRA_IS_CORPORATE, false)) {
            // If it is a corporate deeplink
            LeadMenuActivity.start(LeadMenuActivity.this, true, true);
            DeepLinkHelper.clearPending();
        } else {
            LeadActivity.start(this, (LeadType) getIntent().getSerializableExtra(LeadMenuActivity.EXTRA_TYPE), true, false);
            DeepLinkHelper.clearPending();
        }
    }


    /**
     * The MenuViewModelFactory class is implementation of
     * the {@link androidx.lifecycle.ViewModelProvider.Factory} interface.
     */
    static class MenuViewModelFactory implements ViewModelProvider.Factory {

        private final MenuRepository repository;
        private final boolean corporateProductAvailable;
        private final boolean hideButton;

        public MenuViewModelFactory(
                final MenuRepository repository,
                final boolean corporateProductAvailable,
                final boolean hideButton
        ) {
            this.repository = repository;

            this.corporateProductAvailable = corporateProductAvailable;

            this.hideButton = hideButton;
        }

        /**
         * Ignores modelClass and always builds a LeadMenuViewModel, so this factory must only be
         * used for that class.
         */
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            return (T) new LeadMenuViewModel(
                    repository,
                    corporateProductAvailable,
                    hideButton
            );
        }
    }
}
