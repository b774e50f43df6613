package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

import unnamed.BillPaymentType;
import unnamed.BillQueryLayoutBinding;
import unnamed.ObserverWrapper;
import unnamed.BillQueryViewModelFactory;
import unnamed.BillQueryViewModel;

/**
 * Lets the user enter a number and query unpaid bills belonging to someone else, then opens the
 * unpaid list for it.
 */
public class OthersBillsQueryFragment extends BaseFragment {

    private BillQueryViewModel viewModel;
    private BillQueryLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bill_query_layout, container, false);
        viewModel = new ViewModelProvider(this).get(BillQueryViewModel.class);
        viewModel.initialize(new BillQueryViewModelFactory(getContext()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new ObserverWrapper<>(this::showError));
        viewModel.getQueryResult().observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                // Marks the result consumed before navigating so it is not handled a second time
                // when the observer re-attaches after returning from the list.
                viewModel.onQueryHandled();
                UnpaidBillListFragment fragment =
                        UnpaidBillListFragment.newInstance(BillPaymentType.OTHERS_BILL_PAYMENT.getBillOperation(), binding.numberInput.getText().toString());
                activity.replaceFragment(R.id.contentlayout, fragment, true);
            }
        });

        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> setLoading(loading, false));

        binding.queryButton.setOnClickListener(v -> viewModel.queryBills());
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuBaskasinaAitFaturaOde");
    }

    @Override
    public void setupToolbar() {
        // Throws if the fragment was created without arguments; the menu header name must be
        // supplied.
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);
    }
}
