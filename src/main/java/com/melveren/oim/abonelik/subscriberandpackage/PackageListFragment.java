package com.melveren.oim.abonelik.subscriberandpackage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.norroto.common.view.BaseFocusDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.abonelik.subscriberandpackage.filter.FilterParams;
import com.melveren.oim.abonelik.subscriberandpackage.filter.FilterValues;
import com.melveren.oim.abonelik.subscriberandpackage.filter.PackageFilterDialog;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackageWrapper;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackagesResponse;
import com.melveren.oim.abonelik.subscriberandpackage.sort.PackageSortDialog;
import com.melveren.oim.ith.PackageChangeOrder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.ButtonEvent;
import unnamed.CheckBoxEvent;
import unnamed.CheckMarkEvent;
import unnamed.DrawableDividerDecoration;
import unnamed.EventObserver;
import unnamed.FragmentPackageListBinding;
import unnamed.LayoutEvent;
import unnamed.PackageAdapterCallbacks;
import unnamed.PackageListAdapter;
import unnamed.PackageListViewModel;
import unnamed.PackageRepository;
import unnamed.SortType;
import unnamed.Tracker;
import unnamed.TrackingResult;

public class PackageListFragment extends BaseFragment implements PackageSortDialog.OnSortTypeSelectedListener, PackageFilterDialog.FilterListener {

    public static final String ARG_TYPE = "type";
    public static final String ARG_PACKAGE = "package";
    public static final String ARG_PACKAGE_SETTINGS = "package-settings";

    public static final String ARG_STATUS_MESSAGE = "status-message";
    public static final String ARG_CODE = "code";
    public static final String ARG_SELECTED_CAMPAIGN_PACKAGE = "selected-campaign-package";
    public static final String ARG_FROM_USAGES = "from-usages";
    public static final String TYPE_CAMPAIGNS_LIST = "campaigns-list";
    public static final String TYPE_PACKAGES = "packages";
    public static final String TYPE_CAMPAIGNS = "campaigns";
    public static final String TYPE_CAMPAIGN_PACKAGES = "campaign-packages";
    public static final String TYPE_CAMPAIGN_ALO_PACKAGES = "campaign-alo-packages";
    public static final String TYPE_ALO_PACKAGES = "alo-packages";
    public static final String TYPE_TIVIBU_PACKAGE_LIST = "tivibu-package-list";

    private PackageListViewModel viewModel;
    private PackageListAdapter adapter;
    private FragmentPackageListBinding binding;
    private String type = TYPE_PACKAGES;
    private PackagesResponse packagesResponse;
    private PackagesResponse.Package selectedPackage;
    private String statusMessage = null;
    private String code = "";
    private boolean isConnected = false;
    private PackageChangeOrder packageChangeOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read before the type check so any list type can carry an order through to the
            // package screen opened from openPackage.
            packageChangeOrder = getArguments().getParcelable("ARG_PACKAGE_CHANGE_ORDER");
            type = getArguments().getString(ARG_TYPE, TYPE_PACKAGES);
            // No default is given, so code becomes null when the argument is absent, replacing the
            // empty-string initial value.
            code = getArguments().getString(ARG_CODE);
            packagesResponse = getArguments().getParcelable(TYPE_CAMPAIGN_PACKAGES);
            selectedPackage = getArguments().getParcelable(ARG_SELECTED_CAMPAIGN_PACKAGE);
            statusMessage = getArguments().getString(ARG_STATUS_MESSAGE);
        }
        // Connectivity is sampled once per fragment instance; the adapter and the view model both
        // get this snapshot and do not see later changes.
        isConnected = Connectivity.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only these three list types log a screen; the other types log nothing here.
        if (TYPE_CAMPAIGNS.equals(type) || TYPE_CAMPAIGN_ALO_PACKAGES.equals(type)) {
            analytics.logScreen(443);
        } else if (PackageListFragment.TYPE_PACKAGES.equals(type)) {
            analytics.logScreen(4);
        } else if (PackageListFragment.TYPE_ALO_PACKAGES.equals(type)) {
            analytics.logScreen(445);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_package_list, container, false);
        // The provider is scoped to this fragment, so the factory runs only when no view model
        // exists yet; when the view is recreated the existing view model is reused with the
        // arguments captured at first creation.
        viewModel = new ViewModelProvider(PackageListFragment.this, new ViewModelFactory()).get(PackageListViewModel.class);
        binding.setViewModel(viewModel);
        adapter = new PackageListAdapter(new PackageAdapterCallbacks() {
            @Override
            public void showAlert(String message) {
                OimAlertDialog.builder().setMessage(message).setPositiveButton(R.string.AlertDialog_OKButton, (OimAlertDialog.ButtonListener) null).setCancelable(false).show(getActivity());
            }

            @Override
            public void onPackageClicked(PackagesResponse.Package p) {
                viewModel.selectPackage(p);
            }
        }, type, isConnected);
        binding.packageList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.packageList.setAdapter(adapter);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical);
        binding.packageList.addItemDecoration(new DrawableDividerDecoration(drawable));

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
        viewModel.getSortOptions().observe(getViewLifecycleOwner(), new EventObserver<>(sortOptions -> showSortDialog(sortOptions)));
        viewModel.getFilterParams().observe(getViewLifecycleOwner(), new EventObserver<>(filterParams -> showFilterDialog(filterParams)));
        viewModel.getSelectedPackageWrapper().observe(getViewLifecycleOwner(), new EventObserver<>(wrapper -> openPackage(wrapper)));
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getShowOffersPopup().observe(getViewLifecycleOwner(), new EventObserver<>(aBoolean -> showOffersDialog(aBoolean)));

        // Each new filtered or sorted result jumps back to the top so the user sees the start of
        // the reordered list.
        viewModel.getFilteredPackages().observe(getViewLifecycleOwner(), filteredPackages -> {
            adapter.setPackages(filteredPackages);
            binding.packageList.scrollToPosition(0);
        });

        // Blank or null status messages are ignored so an empty value never opens an empty dialog.
        viewModel.getStatusMessage().observe(getViewLifecycleOwner(), s -> {
            if (StringUtils.isNotBlank(s)) {
                showMessage(s);
            }
        });
        viewModel.getCampaignPackage().observe(getViewLifecycleOwner(), new EventObserver<>(p -> openCampaignAloPackages(p)));
        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onSortTypeSelected(SortType sortOption) {
        viewModel.setSortOption(sortOption);
    }

    @Override
    public void onFilterApplied(FilterValues filterValues) {
        viewModel.applyFilter(filterValues);
    }

    /**
     * Builds the selection bundle, logs it and reports the pick to the tracker.
     */
    private void openPackage(PackageWrapper wrapper) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PACKAGE, wrapper);
        if (packageChangeOrder != null) {
            bundle.putParcelable("ARG_PACKAGE_CHANGE_ORDER", packageChangeOrder);
        }
        // Falls back to operation 2 both when there are no arguments and when they lack the key.
        bundle.putInt("operation", getArguments() != null ? getArguments().getInt("operation", 2) : 2);
        // A campaign-alo list without a campaign package pops back, but execution continues, so
        // the event is still logged and tracked.
        if (TYPE_CAMPAIGN_ALO_PACKAGES.equals(type) && wrapper.getCampaignPackage() == null) {
            navigator.onBackPressed();
        }
        analytics.logEvent(6, bundle);
        trackPackageSelection(wrapper.getPackage());
    }

    private void showFilterDialog(FilterParams filterParams) {
        BaseFocusDialog dialog = PackageFilterDialog.newInstance(filterParams)
                .setFocusTopFromView(binding.contentLayout)
                .setArrowFromView(binding.filterButton);
        // The target fragment is how the dialog finds this fragment's FilterListener to deliver
        // onFilterApplied.
        dialog.setTargetFragment(this, 0);
        dialog.show(requireFragmentManager(), "filter");
    }

    private void showSortDialog(List<SortType> sortOptions) {
        // The current choice is passed in so the dialog can mark it as selected.
        BaseFocusDialog dialog = PackageSortDialog.newInstance(sortOptions, viewModel.getSelectedSortOption())
                .setFocusTopFromView(binding.contentLayout)
                .setArrowFromView(binding.sortButton);
        // As with the filter dialog, the target fragment receives onSortSelected.
        dialog.setTargetFragment(this, 0);
        dialog.show(requireFragmentManager(), "sort");
    }

    private void showOffersDialog(Boolean isPopup) {
        // Only a true event shows the dialog; false does nothing.
        if (isPopup) {
            OimAlertDialog.builder().setMessage(statusMessage).setCancelable(false).setNegativeButton(R.string.DIALOG_Vazgec, () -> viewModel.onOffersDeclined()).setPositiveButton(R.string.DIALOG_See_Offers, () -> {
                // Seeing the offers just returns to the previous screen; declining is left to the
                // view model.
                navigator.onBackPressed();
                analytics.logEvent(70, null);
            }).show(getActivity());
        }
    }

    /**
     * Packs the campaign-alo type and chosen package into a bundle, logs it and tracks the
     * campaign choice.
     */
    private void openCampaignAloPackages(PackagesResponse.Package p) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, TYPE_CAMPAIGN_ALO_PACKAGES);
        bundle.putParcelable(ARG_SELECTED_CAMPAIGN_PACKAGE, p);
        analytics.logEvent(4, bundle);
        trackCampaignSelection(p);
    }

    // Reports the outcome of picking a campaign for the current list type.
    private void trackCampaignSelection(PackagesResponse.Package p) {
        switch (type) {
            case PackageListFragment.TYPE_ALO_PACKAGES:
            case PackageListFragment.TYPE_CAMPAIGN_ALO_PACKAGES:
                // Both must be non-null; if either is missing a FAIL event with no name is sent.
                if (p != null && viewModel.getSelectedPackage() != null) {
                    Tracker.getInstance().track(new ButtonEvent(TrackingResult.SUCCESS, viewModel.getSelectedPackage().name));
                } else {
                    Tracker.getInstance().track(new ButtonEvent(TrackingResult.FAIL, null));
                }
                break;
            case PackageListFragment.TYPE_CAMPAIGNS:
                if (p != null) {
                    Tracker.getInstance().track(new CheckBoxEvent(TrackingResult.SUCCESS, p.name));
                } else {
                    Tracker.getInstance().track(new CheckBoxEvent(TrackingResult.FAIL, null));
                }
                break;
        }
    }

    // Reports the outcome of picking a package for the current list type.
    private void trackPackageSelection(PackagesResponse.Package p) {
        switch (type) {
            // The plain package list ignores p and reports the view model's selected package by
            // display name.
            case PackageListFragment.TYPE_PACKAGES:
                if (viewModel.getSelectedPackage() != null) {
                    Tracker.getInstance().track(new CheckMarkEvent(TrackingResult.SUCCESS, viewModel.getSelectedPackage().getDisplayName()));
                } else {
                    Tracker.getInstance().track(new CheckMarkEvent(TrackingResult.FAIL, null));
                }
                break;
            // Here p itself decides success and supplies the name.
            case PackageListFragment.TYPE_ALO_PACKAGES:
                if (p != null) {
                    Tracker.getInstance().track(new LayoutEvent(TrackingResult.SUCCESS, p.name));
                } else {
                    Tracker.getInstance().track(new LayoutEvent(TrackingResult.FAIL, null));
                }
                break;
            case PackageListFragment.TYPE_CAMPAIGN_ALO_PACKAGES:
                // Unlike the plain alo case, success also needs the view model's selected package,
                // whose name is reported.
                if (p != null && viewModel.getSelectedPackage() != null) {
                    Tracker.getInstance().track(new ButtonEvent(TrackingResult.SUCCESS, viewModel.getSelectedPackage().name));
                } else {
                    Tracker.getInstance().track(new ButtonEvent(TrackingResult.FAIL, null));
                }
                break;
            case PackageListFragment.TYPE_CAMPAIGNS:
                if (p != null) {
                    Tracker.getInstance().track(new CheckBoxEvent(TrackingResult.SUCCESS, p.name));
                } else {
                    Tracker.getInstance().track(new CheckBoxEvent(TrackingResult.FAIL, null));
                }
                break;
        }
    }

    /**
     * Hands the fragment's state to the view model constructor; fields are read when create runs,
     * so onCreate must have run first.
     */
    class ViewModelFactory implements ViewModelProvider.Factory {
        private ViewModelFactory() {
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The unchecked cast holds only because this factory is used solely for
            // PackageListViewModel; requireContext throws if the fragment is not attached.
            return (T) new PackageListViewModel(type, isConnected, statusMessage, packagesResponse, selectedPackage, code, new PackageRepository(requireContext()));
        }
    }
}
