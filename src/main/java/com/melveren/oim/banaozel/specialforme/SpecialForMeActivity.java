package com.melveren.oim.banaozel.specialforme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

import java.util.HashMap;

import unnamed.ActivitySpecialForMeBinding;
import unnamed.AnalyticsManager;
import unnamed.AppDataSource;
import unnamed.CacheKey;
import unnamed.Resource;
import unnamed.SpacingItemDecoration;
import unnamed.SpecialForMeAdapter;
import unnamed.SpecialForMeRepository;
import unnamed.SpecialForMeViewModel;
import unnamed.TitleUpdatable;

/**
 * Screen listing personal campaigns; its list is driven by SpecialForMeViewModel through LiveData
 * observers bound to this activity's lifecycle.
 */
public class SpecialForMeActivity extends BaseMobileActivity implements TitleUpdatable {

    private static final int REQUEST_CODE = 2;

    private final HashMap<CacheKey, Integer> cacheKeys = new HashMap<>();

    private ActivitySpecialForMeBinding binding;
    private SpecialForMeViewModel viewModel;
    private SpecialForMeAdapter adapter;
    private Resource<?> selectedItem;
    private Resource<?> selectedPosition;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SpecialForMeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_special_for_me);
        AppDataSource source = new AppDataSource(this);
        SpecialForMeRepository repository = new SpecialForMeRepository(this);
        // The factory is required because the view model takes constructor arguments;
        // ViewModelProvider keeps the same instance across configuration changes, so the
        // repository and source here are used only on first creation.
        viewModel = new ViewModelProvider(this, new SpecialForMeViewModelFactory(repository, source)).get(SpecialForMeViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Must run before the observers below, since they call into the adapter and would hit a
        // null field otherwise.
        setupRecyclerView();
        // Shows progress immediately; the loading observer later replaces this with the view
        // model's own state.
        setLoading(true);

        viewModel.getPosition().observe(this, position -> {
            selectedPosition = position;
            adapter.setSelected(position);
        });
        viewModel.getItems().observe(this, item -> {
            selectedItem = item;
            adapter.setItems(item);
        });

        viewModel.getLoading().observe(this, this::setLoading);
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarTitle(getString(R.string.campaigns_title));
        trackScreen("MobilBanaOzel");

        AnalyticsManager manager = AnalyticsManager.getInstance();
        manager.startScreen();

        // Rebinds visible rows on every return to the screen; guarded because the adapter is null
        // until onCreate has run.
        refreshAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsManager manager = AnalyticsManager.getInstance();
        manager.endScreen();
    }

    @Override
    public void updateTitle() {
        setToolbarTitle(getString(R.string.campaigns_title));
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setLoading(boolean loading) {
        showProgress(loading, true);
    }

    private void setupRecyclerView() {
        adapter = new SpecialForMeAdapter(viewModel);

        adapter.initialize();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.campaign_list_divider_height)));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Builds only SpecialForMeViewModel; any other requested class is rejected so the unchecked
     * cast below cannot mismatch.
     */
    static final class SpecialForMeViewModelFactory implements ViewModelProvider.Factory {

        private final SpecialForMeRepository repository;
        private final AppDataSource dataSource;

        public SpecialForMeViewModelFactory(SpecialForMeRepository repository, AppDataSource dataSource) {
            this.repository = repository;
            this.dataSource = dataSource;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (!modelClass.isAssignableFrom(SpecialForMeViewModel.class)) {
                throw new IllegalArgumentException();
            }

            return (T) new SpecialForMeViewModel(repository, dataSource);
        }
    }
}
