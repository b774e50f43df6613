/*
 * Lists the TV packages and, when an order arrives in the arguments, shows that pending change
 * above the list. A PackageListViewModel built here for the Tivibu list type supplies filtered
 * packages, a loading flag, errors and status texts. Observers turn these into adapter rows, a
 * blocking progress dialog and alerts. A row tap goes to the view model, whose selected-package
 * event then navigates to destination 79 with contract arguments.
 */
package com.melveren.oim.abonelik.tivibu.package_change_list;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.abonelik.subscriberandpackage.PackageDetailFragment;
import com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackagesResponse;
import com.melveren.oim.ith.PackageChangeOrder;

import org.apache.commons.lang3.StringUtils;

import unnamed.EventObserver;
import unnamed.FragmentTivibuPackageChangeListBinding;
import unnamed.PackageAdapterCallbacks;
import unnamed.PackageListAdapter;
import unnamed.PackageListViewModel;
import unnamed.PackageRepository;

/**
 * The Tivibu packages to change to (screen 91): the package change waiting for its date ("ARG_TIVIBU_PACKAGE_ORDER",
 * opening its page 87) and the TV packages, the one in use marked. The package chosen travels under
 * {@link #ARG_PACKAGE} to its contract (79), whose acceptance sends the change (88).
 */
public class TivibuPackageChangeListFragment extends BaseFragment {

    public static final String ARG_PACKAGE = "package";
    private static final String ARG_ORDER = "ARG_TIVIBU_PACKAGE_ORDER";

    private FragmentTivibuPackageChangeListBinding binding;
    private PackageChangeOrder order;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The order is read once, at creation. It stays null when no arguments or no order
            // came, and then the pending-order block is never made visible here.
            order = getArguments().getParcelable(ARG_ORDER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs on every view creation, so coming back from the back stack marks destination
        // 91 again.
        navigator.setCurrentDestination(91);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tivibu_package_change_list, container, false);
        // The dialog is not cancelable, so the user can't dismiss it while loading. The loading
        // observer below shows and dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
        progressDialog.setCancelable(false);
        if (order != null) {
            binding.pendingOrder.setVisibility(View.VISIBLE);
            binding.pendingName.setText(order.getName());
            binding.pendingDate.setText(order.getStartDate());
            binding.pendingOrder.setOnClickListener(v -> {
                Bundle args = new Bundle();
                // The same order is passed on under the same key to destination 87.
                args.putParcelable(ARG_ORDER, order);
                navigator.navigate(87, args);
            });
        }

        // A factory is needed because the view model takes constructor arguments. Scoped to this
        // fragment, the provider returns the existing instance on recreation instead of calling
        // create again.
        PackageListViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new PackageListViewModel(PackageListFragment.TYPE_TIVIBU_PACKAGE_LIST, true, null, null, null, null,
                        new PackageRepository(requireContext()));
            }
        }).get(PackageListViewModel.class);
        // Row taps don't navigate directly. They go to the view model, which later emits the
        // selected-package event observed below.
        PackageListAdapter adapter = new PackageListAdapter(new PackageAdapterCallbacks() {
            @Override
            public void showAlert(String message) {
                showMessage(message);
            }

            @Override
            public void onPackageClicked(PackagesResponse.Package p) {
                viewModel.selectPackage(p);
            }
        }, PackageListFragment.TYPE_TIVIBU_PACKAGE_LIST, true);
        binding.packageList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.packageList.setAdapter(adapter);

        // The observers are tied to the view lifecycle, so they detach when the view is destroyed
        // and are not doubled when it is created again.
        viewModel.getFilteredPackages().observe(getViewLifecycleOwner(), adapter::setPackages);
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        // Blank status texts are ignored, so an empty or whitespace-only value shows nothing.
        viewModel.getStatusMessage().observe(getViewLifecycleOwner(), s -> {
            if (StringUtils.isNotBlank(s)) {
                showMessage(s);
            }
        });
        // the package chosen goes to its contract, whose acceptance sends the change
        viewModel.getSelectedPackageWrapper().observe(getViewLifecycleOwner(),
                new EventObserver<>(wrapper -> navigator.navigate(79, PackageDetailFragment.contractArgs(wrapper.getPackage()))));
        return binding.getRoot();
    }
}
