package com.norroto.guest.vehicle.usage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.models.KullanimlarimPostpaid;
import com.obvevex.AveaOIM.R;

import unnamed.RemainingUsageViewModel;
import unnamed.FragmentBuyPackageForVehicleRemainingUsageBinding;
import unnamed.EventObserver;
import unnamed.ThemeUtils;

public class RemainingUsageFragment extends BaseFragment {
    private RemainingUsageViewModel viewModel;
    private RemainingUsageItemFragment.RemainingUsagePagerAdapter pagerAdapter;
    private FragmentBuyPackageForVehicleRemainingUsageBinding binding;

    /**
     * The binding is inflated without attaching to the container, leaving the ViewPager to attach
     * the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_buy_package_for_vehicle_remaining_usage,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RemainingUsageViewModel.class);
        binding.setViewModel(viewModel);
        // Binding expressions follow the view lifecycle so they stop updating once the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        // Errors are wrapped in an EventObserver so each error is shown once, not again after a
        // configuration change.
        viewModel.getError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.getPostpaid().observe(getViewLifecycleOwner(), new Observer<KullanimlarimPostpaid>() {
            @Override
            public void onChanged(KullanimlarimPostpaid postpaid) {
                if (postpaid != null) {
                    // The adapter and page indicator are set up only on the first non-null result
                    // for each view; later emissions just swap the data so the indicator is not rebound.
                    if (pagerAdapter == null || binding.viewPager.getAdapter() == null) {
                        // Pages are child fragments, so they belong to this fragment's lifecycle
                        // rather than the activity's.
                        pagerAdapter = new RemainingUsageItemFragment.RemainingUsagePagerAdapter(getChildFragmentManager(), postpaid.getResult());
                        binding.viewPager.setAdapter(pagerAdapter);
                        binding.pageIndicator.setViewPager(binding.viewPager);
                        // Indicator fill color comes from the theme attribute dataColor, so it
                        // follows the active theme.
                        binding.pageIndicator.setFillColor(ThemeUtils.resolveColor(getContext(), R.attr.dataColor));
                        binding.pageIndicator.setVisibility(View.VISIBLE);
                    } else {
                        pagerAdapter.setResults(postpaid.getResult());
                    }
                }
            }
        });
    }

}
