package com.zenmefen.oim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.zenmefen.oim.campaign.banaozel.main.CampaignsActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.search.SearchActivity;
import com.obvevex.AveaOIM.R;

import unnamed.BadgeRepository;
import unnamed.ClickLogger;
import unnamed.DashboardState;
import unnamed.EventTracker;
import unnamed.GiftIconClick;
import unnamed.GiftIconClickEvent;
import unnamed.PopupPresenter;
import unnamed.ScreenLogger;
import unnamed.SearchClickEvent;

/**
 * Tab screens share this action bar with search, info and a gift icon whose badge follows
 * BadgeRepository.
 */
public class BaseTabFragment extends BaseFragment {

    private final BadgeRepository viewModel = BadgeRepository.getInstance();

    private int badgeCount;
    private TextView badgeView;

    private final View.OnClickListener actionClickListener = view -> {
        if (view.getId() == R.id.ibtn_search) {
            // Request code 90 is not checked on return; any result carrying "fragmentName"
            // switches tabs.
            startActivityForResult(new Intent(requireActivity(), SearchActivity.class), 90);
            EventTracker.getInstance().track(new SearchClickEvent());
        } else if (view.getId() == R.id.ibtn_info) {
            OimAlertDialog.builder().setMessageRes(R.string.DASHBOARD_infomsg).show(requireActivity());
        } else if (view.getId() == R.id.actionBarKytGiftIcon) {
            CampaignsActivity.start(requireActivity());
            // Records whether a badge was shown at click time, using the last count seen by
            // updateBadge.
            if (badgeCount > 0) {
                ClickLogger.log(getActivity(), GiftIconClick.CLICKED_WITH_BADGE, null);
            } else {
                ClickLogger.log(getActivity(), GiftIconClick.CLICKED_WITHOUT_BADGE, null);
            }
            EventTracker.getInstance().track(new GiftIconClickEvent());
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing on the view lifecycle stops delivery once the view is destroyed, so popups are
        // not presented on a dead view.
        viewModel.getItems().observe(getViewLifecycleOwner(), vm -> {
            if (vm.size() > 0) {
                PopupPresenter.getInstance()
                        .present(this);
            }
        });

        // The count can arrive before configureActionBar sets badgeView; it is then only stored
        // and shown on the next update.
        viewModel.getBadgeCount().observe(getViewLifecycleOwner(), this::updateBadge);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            ScreenLogger.log(ScreenLogger.screenName(getClass()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null) {
            return;
        }

        String fragmentName = data.getStringExtra("fragmentName");
        if (fragmentName != null) {
            openTab(fragmentName);
        }
    }

    /**
     * Only "faturalarim" and "tarife" are mapped; other names leave the current tab unchanged.
     * Throws if the host is not a MainActivity.
     */
    public void openTab(String fragmentName) {
        MainActivity activity = (MainActivity) requireActivity();
        if (fragmentName.equals("faturalarim")) {
            activity.tabHost.setCurrentTabByTag("tab2");
        }
        if (fragmentName.equals("tarife")) {
            activity.tabHost.setCurrentTabByTag("tab4");
        }
    }

    public void setActionBarTitle(String title) {
        configureActionBar(title, false);
    }

    /**
     * Reports what the tab showed once its data has come.
     */
    public void sendDashboardState(DashboardState state) {
        EventTracker.getInstance().track(state);
    }

    public void setToolbarTitle(String title) {
        setActionBarTitle(title);
    }

    /** The tab's bar with this title, under the name the bills tab uses. */
    public void setTitle(String title) {
        setActionBarTitle(title);
    }

    /** Hands an analytics event to the tracker. */
    public void sendEvent(Object event) {
        trackEvent(event);
    }

    /**
     * The tab's bar with the search button, and the logo in place of a null title.
     */
    public void setupTab(String title) {
        configureActionBar(title, true);
    }

    /**
     * Any failure here, such as a missing action bar or view, is swallowed and leaves the bar as
     * it was.
     */
    public void configureActionBar(String title, boolean search) {
        try {
            requireBaseActivity().setActionBarLayout(R.layout.actionbar_menu);
            ActionBar actionBar = requireBaseActivity().getSupportActionBar();
            View actionBarView = actionBar.getCustomView();

            ImageView logo = actionBarView.findViewById(R.id.iv_menu_logo);
            TextView centerTitle = actionBarView.findViewById(R.id.tv_actionbar_title);

            ImageButton ibtnSearch = actionBarView.findViewById(R.id.ibtn_search);
            ImageButton ibtnInfo = actionBarView.findViewById(R.id.ibtn_info);
            ImageButton ibtnKytGift = actionBarView.findViewById(R.id.actionBarKytGiftIcon);
            badgeView = actionBarView.findViewById(R.id.actionBarKytGiftIconBadge);

            if (search) {
                ibtnSearch.setVisibility(View.VISIBLE);
                ibtnSearch.setOnClickListener(actionClickListener);
            } else {
                ibtnSearch.setVisibility(View.GONE);
            }

            ibtnInfo.setOnClickListener(actionClickListener);

            ibtnKytGift.setVisibility(View.VISIBLE);
            ibtnKytGift.setOnClickListener(actionClickListener);

            // The info button is hidden whatever the title, so its click listener is never
            // reachable.
            ibtnInfo.setVisibility(View.GONE);
            // With no title the logo stays visible in place of the text.
            if (title == null) {
                centerTitle.setVisibility(View.GONE);
            } else {
                logo.setVisibility(View.GONE);
                centerTitle.setText(title);
                ibtnInfo.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    private void updateBadge(int count) {
        badgeCount = count;
        if (badgeView != null) {
            badgeView.setText(String.valueOf(count));
            badgeView.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
        }
    }
}
