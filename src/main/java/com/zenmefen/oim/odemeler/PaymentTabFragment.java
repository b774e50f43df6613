package com.zenmefen.oim.odemeler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseTabFragment;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.FeatureFlags;
import unnamed.FragmentTabPaymentBinding;
import unnamed.PaymentAdapter;
import unnamed.PaymentComponent;
import unnamed.PaymentItem;
import unnamed.PaymentRow;
import unnamed.PaymentViewModel;
import unnamed.Refreshable;
import unnamed.SafeObserver;

/**
 * Payment tab that lists payment options from a view model backed by a component scoped to the
 * hosting activity.
 */
public class PaymentTabFragment extends BaseTabFragment implements Refreshable {

    private FragmentTabPaymentBinding binding;
    private PaymentViewModel viewModel;
    private PaymentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_payment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.odemeler));

        setupViewModel();
        setupRecyclerView();
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity-scoped component is cleared whenever this view is destroyed, and
        // setupViewModel initialises it again when the view is recreated.
        PaymentComponent.get(getBaseActivity()).clear();
    }

    private void setupViewModel() {
        PaymentComponent component = PaymentComponent.get(getBaseActivity());
        component.init(requireContext());

        viewModel = new ViewModelProvider(this, component.getViewModelFactory())
                .get(PaymentViewModel.class);

        adapter = new PaymentAdapter(viewModel.getAdapterCallback());
    }

    private void setupRecyclerView() {
        binding.paymentList.setHasFixedSize(true);
        binding.paymentList.setAdapter(adapter);

        // The argument is true only when nothing has been loaded yet, so a recreated view does not
        // trigger a full first load again.
        viewModel.loadItems(!viewModel.isLoaded());
    }

    private void observeViewModel() {
        // Loading and error values go through SafeObserver, while items are observed directly.
        viewModel.getLoading().observe(getViewLifecycleOwner(), new SafeObserver<>(this::showLoading));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new SafeObserver<>(this::showMessage));
        viewModel.getItems().observe(getViewLifecycleOwner(), this::updateItems);
    }

    private void updateItems(List<PaymentItem> options) {
        // Rows are only replaced when feature flag 30 is on and the list is not empty; otherwise
        // the adapter keeps its earlier rows.
        if (FeatureFlags.isEnabled(30) && !options.isEmpty()) {
            List<PaymentRow> rows = viewModel.toRows(options);
            adapter.setRows(rows);
        }
    }

    @Override
    public void refresh() {
        viewModel.refresh();
    }
}
