package com.zenmefen.oim.tarifevepaket.digital_packages.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.ProductsResponseModel;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.tivibu.ProductPurchaseFragment;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.AnalyticsEvent;
import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;
import unnamed.DigitalPackagesInjector;
import unnamed.EventObserver;
import unnamed.FragmentProductsBinding;
import unnamed.GenericAdapter;
import unnamed.ProductEvent;
import unnamed.ProductsViewModel;
import unnamed.SpacingItemDecoration;

public class ProductsFragment extends BaseFragment {

    //region Public Properties

    public static final String ARG_PACKAGE_TYPE = "package-type";

    //endregion

    //region Private Properties

    private FragmentProductsBinding binding;
    /**
     * Selected position, kept across view rebuilds so a new adapter opens with the last choice
     * checked; starts at the first item.
     */
    private int page = 0;
    private DigitalPackage.Type packageType;
    private GenericAdapter<ProductsResponseModel.Product> adapter;
    private ProductsViewModel viewModel;

    //endregion

    //region Public Static Functions (Factory)

    public static ProductsFragment newInstance(DigitalPackage.Type packageType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PACKAGE_TYPE, packageType);
        ProductsFragment fragment = new ProductsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    //region BaseFragment Overridden Functions

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null without arguments, and setToolbarTitle would then fail on getTitle;
            // create through newInstance.
            packageType = (DigitalPackage.Type) getArguments().getSerializable(ARG_PACKAGE_TYPE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbarTitle();

        DigitalPackagesInjector injector = DigitalPackagesInjector.getInstance();
        // Scoped to the activity, not the fragment, so the product list and purchase data outlive
        // this fragment while the purchase screen replaces it.
        viewModel = new ViewModelProvider(requireActivity(), injector.getViewModelFactory()).get(ProductsViewModel.class);
        viewModel.getProducts().observe(getViewLifecycleOwner(), this::bindProducts);
        viewModel.getLoading().observe(getViewLifecycleOwner(), new EventObserver<>(this::showLoading));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.getProductSelected().observe(getViewLifecycleOwner(), new EventObserver<>(this::onProductClicked));

        binding = FragmentProductsBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set again after the view exists; onCreateView already set it, but this keeps the title
        // right when coming back from the back stack.
        setToolbarTitle();

    }

    //endregion

    //region Private Functions (Toolbar)

    private void setToolbarTitle() {
        BaseMobileActivity activity = (BaseMobileActivity) requireActivity();
        activity.setToolbarTitle(getString(R.string.products_toolbar_title, packageType.getTitle()));
    }

    //endregion

    //region Private Functions (Bind List)

    private void bindProducts(List<ProductsResponseModel.Product> products) {
        // A kept adapter may belong to a destroyed view, so it is rebuilt whenever the current
        // RecyclerView has none.
        if (adapter == null || binding.recyclerView.getAdapter() == null) {
            adapter = new GenericAdapter.Builder<ProductsResponseModel.Product>()
                    .setSelectable(true, page)
                    .setLayout(R.layout.item_product)
                    .setOnItemClickListener(product -> {
                        // Read before selectProduct so the saved position matches the click even
                        // if that call triggers navigation.
                        this.page = adapter.getSelectedPosition();
                        viewModel.selectProduct(product);
                    })
                    .build();
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addItemDecoration(SpacingItemDecoration.create(requireContext(), 8, 4));
        }
        adapter.setItems(products);
    }

    //endregion

    //region Private Functions (Navigation)

    private void onProductClicked(ProductsResponseModel.Product product) {
        // Not every product id has an analytics event; those are opened without tracking.
        ProductEvent event = ProductEvent.valueOf(product.getProductId());
        if (event != null) {
            trackEvent(new AnalyticsEvent(event.getEvent()));
        }
        // Purchase data is passed from the shared view model at click time, so it reflects the
        // latest load.
        getParentFragmentManager().beginTransaction()
                .replace(android.R.id.content, ProductPurchaseFragment.newInstance(packageType, product, viewModel.getPurchaseData()))
                .addToBackStack(null)
                .commit();
    }

    //endregion
}
