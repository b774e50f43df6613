package com.zenmefen.oim.tarifevepaket.digital_packages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.ProductsFragment;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.muud.MuudPurchaseFragment;
import com.obvevex.AveaOIM.R;

import java.util.List;

import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;
import unnamed.DigitalPackagesInjector;
import unnamed.DigitalPackagesViewModel;
import unnamed.EventObserver;
import unnamed.FragmentDigitalPackagesBinding;
import unnamed.GenericAdapter;
import unnamed.SpacingItemDecoration;
import com.zenmefen.oim.analytics.events.DigitalPackagesTivibuClickedEvent;

public class DigitalPackagesFragment extends BaseFragment {

    //region Private Properties

    private FragmentDigitalPackagesBinding binding;
    private GenericAdapter<DigitalPackage> adapter;

    //endregion

    //region BaseFragment Overridden Functions

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle();
        DigitalPackagesInjector injector = DigitalPackagesInjector.getInstance();
        injector.init(requireActivity());
        DigitalPackagesViewModel viewModel = new ViewModelProvider(this, injector.getViewModelFactory()).get(DigitalPackagesViewModel.class);
        // observe the package list and the error messages of the view model
        viewModel.getPackages().observe(getViewLifecycleOwner(), this::bindPackages);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));

        binding = FragmentDigitalPackagesBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared injector when this fragment goes away; ProductsFragment reads its
        // factory without calling init, and the factory makes a new repository when none is set.
        DigitalPackagesInjector.getInstance().clear();
    }

    //endregion

    //region Private Functions

    private void setTitle() {
        requireBaseActivity().setTitle(getString(R.string.TARIFEPAKET_dijital_urunler));
    }

    private void handlePackageType(DigitalPackage.Type packageType) {
        // A null type would throw here, since switching on a null enum raises
        // NullPointerException.
        switch (packageType) {
            case MUUD:
                openMuudPurchase();
                break;
            case TIVIBU_GO:
                showProducts(packageType);
                break;
            default:
                break;
        }
    }

    //endregion

    //region Private Functions (Bind List)

    private void bindPackages(List<DigitalPackage> packages) {
        // The binding is inflated anew for each view, so a kept adapter may not be attached to the
        // current RecyclerView; rebuild and reattach in that case.
        if (adapter == null || binding.recyclerView.getAdapter() == null) {
            this.adapter = new GenericAdapter.Builder<DigitalPackage>()
                    .setLayout(R.layout.item_digital_package)
                    .setOnItemClickListener(item -> handlePackageType(item.getType()))
                    .build();
            // Added only alongside a new adapter, so the spacing is not applied twice to the same
            // list.
            binding.recyclerView.addItemDecoration(SpacingItemDecoration.create(requireContext(), 8, 4));
            binding.recyclerView.setAdapter(adapter);
        }
        adapter.setItems(packages);
    }

    //endregion

    //region Private Functions (Navigation)

    private void openMuudPurchase() {
        // Kept on the back stack so Back returns to the package list.
        getParentFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(android.R.id.content, new MuudPurchaseFragment())
                .commit();
    }

    private void showProducts(DigitalPackage.Type packageType) {
        trackEvent(new DigitalPackagesTivibuClickedEvent());
        getParentFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(android.R.id.content, ProductsFragment.newInstance(packageType))
                .commit();
    }

    //endregion
}
