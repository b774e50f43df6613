package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tt.ohm.BaseFragment;

import unnamed.EventObserver;
import unnamed.FragmentPaymentOrderQueryBinding;
import unnamed.PaymentOrderOperation;
import unnamed.PaymentOrderQueryNavigator;
import unnamed.PaymentOrderQueryViewModel;
import unnamed.PaymentOrderRepository;

/**
 * Resolves the payment order operation from the menu header title and hands it to the view model
 * before the view is returned.
 */
public class PaymentOrderQueryFragment extends BaseFragment {
    private PaymentOrderQueryViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPaymentOrderQueryBinding binding = FragmentPaymentOrderQueryBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(PaymentOrderQueryViewModel.class);
        viewModel.setNavigator(new PaymentOrderQueryNavigator(this));
        viewModel.setRepository(new PaymentOrderRepository(getContext()));
        binding.setViewModel(viewModel);
        viewModel.setOperationType(resolveOperationType());
        return binding.getRoot();
    }

    /**
     * Maps the header title to an operation type, matching exact strings case-sensitively. Any
     * other title, including a null header, yields null.
     */
    public String resolveOperationType() {
        String operationType = null;
        if ("Talimat Ver".equals(MenuName)) {
            operationType = PaymentOrderOperation.PAYMENT_ORDER_SET_UP.getOperationType();
        } else if ("Talimat G\u00fcncelle".equals(MenuName)) {
            operationType = PaymentOrderOperation.PAYMENT_ORDER_UPDATE.getOperationType();
        } else if ("Talimat \u0130ptal".equals(MenuName)) {
            operationType = PaymentOrderOperation.PAYMENT_ORDER_CANCEL.getOperationType();
        }
        return operationType;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // though the view model outlives it.
        viewModel.getMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
        viewModel.getSuccess().observe(getViewLifecycleOwner(), isSuccess -> {
        });
        viewModel.getPaymentOrder().observe(getViewLifecycleOwner(), billPaymentOrder -> {
        });
        // A null loading value is ignored and the progress state is left as it was.
        viewModel.getLoading().observe(getViewLifecycleOwner(), res -> {
            if (res != null) {
                setLoading(res, true);
            }
        });
    }

    @Override
    public void setUpHeader() {
        // Without arguments, headerName keeps its earlier value and that value is shown as the
        // title.
        if (getArguments() != null) {
            MenuName = getArguments().getString("MenuHeaderName");
        }
        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);
    }
}
