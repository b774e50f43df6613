package com.melveren.oim.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appsamurai.storyly.StorylyView;
import com.zenmefen.oim.models.CustomerGroupTypes;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import unnamed.AppEventBus;
import unnamed.CardDecoration;
import unnamed.CardSnapHelper;
import unnamed.DashboardAdapter;
import unnamed.DashboardCallback;
import unnamed.DashboardEvents;
import unnamed.DashboardViewModel;
import unnamed.DividerDecoration;
import unnamed.FeatureFlags;
import unnamed.FragmentDashboardBinding;
import unnamed.RemoteConfig;
import unnamed.Status;
import unnamed.StatusEvent;
import unnamed.StorylyVisibilityListener;
import unnamed.StorylyLocation;
import unnamed.StorylySetup;
import unnamed.StorylyUserProperties;
import unnamed.StorylyUtils;

/**
 * Anasayfa (Dashboard) Fragment
 * 
 * Bu fragment:
 * - RecyclerView ile kart listesi gösterir
 * - Pull-to-refresh destekler
 * - Snap helper kullanır
 * - Storyly bandını gösterir
 */
public class DashboardFragment extends BaseFragment {
    
    // UI Components
    private FragmentDashboardBinding binding;

    private DashboardEvents events;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DashboardAdapter adapter;
    
    @Override
    public void onResume() {
        super.onResume();
        trackScreen("InternetAnasayfa");
        // The number is an analytics event id whose meaning isn't shown here; it is logged on
        // every resume, not only on first display.
        analytics.logEvent(44);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        
        // DashboardCallback oluştur ve events oluştur
        DashboardCallback callback = new DashboardCallback(this);
        events = new DashboardEvents(callback);
        
        // DashboardViewModel oluştur
        DashboardViewModel viewModel = new DashboardViewModel(callback);
        
        // Data binding setup
        binding.setEvents(events);
        binding.setViewModel(viewModel);
        
        // Adapter kurulumu
        adapter = new DashboardAdapter();
        binding.recyclerView.setAdapter(adapter);
        
        // Pull-to-refresh sadece kaydırma durduğunda aktif olsun
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Refresh is only enabled when the list is idle, so a scroll or fling in progress
                // cannot start a refresh. This listener reads swipeRefreshLayout, which is
                // assigned further down in this method; that works because scroll callbacks only
                // arrive after the view is shown.
                swipeRefreshLayout.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
            }
        });
        
        // RecyclerView setup
        setupRecyclerView(binding.recyclerView);
        
        // Empty state retry action
        binding.emptyStateView.getRoot().setOnClickListener(v -> callback.onRetry());
        
        // Error state retry actions - DashboardEvents üzerinden
        binding.errorState.errorRetryButton.setOnClickListener(v -> events.onErrorAction());
        binding.errorState.errorSupportButton.setOnClickListener(v -> events.onErrorAction());
        
        // Footer button click - DashboardEvents üzerinden
        binding.footer.footerButton.setOnClickListener(v -> events.onFooterClick());
        
        // Pull-to-refresh setup
        swipeRefreshLayout = binding.swipeRefreshLayout;
        
        // ViewModel observers
        viewModel.getStories().observe(getViewLifecycleOwner(), stories -> {
            adapter.submitList(stories);
            // A SUCCESS status is posted on the bus every time the story list is emitted,
            // including re-emissions after a refresh.
            AppEventBus.getDefault().post(new StatusEvent(Status.SUCCESS));
        });

        events.getResponse().observe(getViewLifecycleOwner(), response -> {

        });

        // This must run after binding is inflated, because the Storyly setup hides or shows
        // binding.storylyContainer.
        loadStorylyIfEnabled();
        // Setup pull-to-refresh
        swipeRefreshLayout.setOnRefreshListener(() -> {
            events.onRefresh();
            // Passing true forces a reload. events.onRefresh() runs first so event-side state is
            // reset before the view model fetches again.
            viewModel.refresh(true);
        });
        swipeRefreshLayout.setEnabled(true);
        
        // Load initial content
        events.loadContent();
        
        return binding.getRoot();
    }
    
    /**
     * RecyclerView setup with decorations and snap helper
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        // Divider decoration
        int dividerWidth = getResources().getDimensionPixelSize(R.dimen.campaign_card_list_divider_width);
        recyclerView.addItemDecoration(new DividerDecoration(dividerWidth));
        
        // Card decoration
        int cardBackgroundColor = ContextCompat.getColor(getContext(), R.color.end_to_end_title);
        int cardBorderColor = ContextCompat.getColor(getContext(), R.color.white_dark);
        // These border, radius and padding numbers are passed as they are, with no conversion from
        // dp, so they are raw pixels.
        int borderWidth = 4;
        int cornerRadius = 40;
        int horizontalPadding = 8;
        int verticalPadding = 16;
        
        recyclerView.addItemDecoration(new CardDecoration(
            cardBackgroundColor, cardBorderColor, borderWidth, cornerRadius, horizontalPadding, verticalPadding));
        
        // Sadece bir kez SnapHelper ekle
        if (recyclerView.getOnFlingListener() == null) {
            // attachToRecyclerView sets the fling listener. If a fling listener is already
            // present, a second snap helper is skipped rather than attached.
            CardSnapHelper snapHelper = new CardSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }
    private void loadStorylyIfEnabled() {
        // The remote config flag decides whether the Storyly band is set up at all. When it is
        // off, the container stays hidden and no Storyly key is loaded.
        boolean enabled = RemoteConfig.getInstance().isEnabled("story_genis_bant_visibility");

        if (enabled) {
            showStorylyView();
        } else {
            binding.storylyContainer.setVisibility(View.GONE);
        }
    }

    private void showStorylyView() {
        StorylyView storylyView = binding.storylyContainer.findViewById(R.id.storyly_view);
        String key = getString(R.string.storyly_app_key_genis_bant_page);

        StorylySetup storylyInit = new StorylySetup(
                key,
                new StorylyUserProperties(buildStorylyTags()),
                false, null, null, Collections.emptyMap()
        );
        storylyView.setStorylyInit(storylyInit);

        storylyView.setStorylyListener(new StorylyVisibilityListener(requireActivity(),
                StorylyLocation.dashboard,
                isListEmpty -> {
                    // The container is shown when the callback reports an empty list and hidden
                    // otherwise, so its visibility follows the flag exactly as it is passed in.
                    binding.storylyContainer.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
                    return null;
                },
                () -> {
                    ((StorylyView) binding.storylyContainer.findViewById(R.id.storyly_view)).cancel((Integer) null);
                }));
    }

    private Set<String> buildStorylyTags() {
        Set<String> tags = new HashSet<>();

        tags.add(getString(R.string.storyly_gpo_type_key) + StorylyUtils.getLocaleSuffix());
        // The "no" value is chosen only when flag 35 is on, a user exists and isShowSelfy() is
        // true. In every other case, including a null user, the "yes" value is used.
        tags.add(getString(R.string.storyly_selfy_key) + getString(FeatureFlags.isEnabled(35) && User.getInstance() != null && User.getInstance().isShowSelfy() ? R.string.storyly_selfy_value_no : R.string.storyly_selfy_value_yes));

        if (User.getInstance() != null && User.getInstance().getCustomerBean() != null) {
            String type = CustomerGroupTypes.getCustomerTypeCheck(requireContext(), User.getInstance().getCustomerBean().getCustomerGroup());

            // The user type tag is added only when the lookup gives a non-empty type. Users with
            // no customer bean, or with no type, get only the two base tags.
            if (StringUtils.isNotEmpty(type)) {
                tags.add(getString(R.string.storyly_user_type_key, type));
            }
        }

        return tags;
    }


    @Override
    public void onPause() {
        // The refresh spinner is stopped before pausing, so it is not left spinning when the
        // fragment comes back.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.destroyDrawingCache();
        swipeRefreshLayout.clearAnimation();
        super.onPause();
    }
}
