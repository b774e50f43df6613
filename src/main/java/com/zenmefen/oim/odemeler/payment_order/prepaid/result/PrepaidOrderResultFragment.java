package com.zenmefen.oim.odemeler.payment_order.prepaid.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResultResponse;

import unnamed.EventObserver;
import unnamed.FragmentPrepaidOrderResultBinding;
import unnamed.PrepaidOrderResultViewModel;
import unnamed.ViewModelFactoryProvider;

/**
 * Shows the outcome of a prepaid order, with the bottom navigation hidden while it is started.
 */
public class PrepaidOrderResultFragment extends BaseFragment {

    private PrepaidOrderResultViewModel viewModel;

    public static final String EXTRA_RESULT_RESPONSE = "payment-order-result-response";
    public static final String EXTRA_SHOULD_RESTART = "should-restart";

    private PrepaidOrderResultResponse resultResponse;

    private boolean shouldRestart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelFactoryProvider viewModelFactoryProvider = ViewModelFactoryProvider.getInstance();
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider.getFactory())
                .get(PrepaidOrderResultViewModel.class);

        // Missing arguments leave resultResponse null and shouldRestart false, and these still
        // reach init.
        if (getArguments() != null) {
            resultResponse = getArguments().getParcelable(EXTRA_RESULT_RESPONSE);
            shouldRestart = getArguments().getBoolean(EXTRA_SHOULD_RESTART);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        FragmentPrepaidOrderResultBinding binding = FragmentPrepaidOrderResultBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is initialised again on each view creation, such as returning from the
        // back stack.
        viewModel.init(resultResponse, shouldRestart);

        viewModel.getProgress().observe(getViewLifecycleOwner(),
                this::showProgress);

        // The error is wrapped as a single-use event so a configuration change does not show it
        // again.
        viewModel.getError().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::showError));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bar is hidden in onStart, so it is hidden again each time the fragment becomes
        // visible; nothing here shows it back.
        requireBaseActivity().actionBar.hide();
    }
}
