package com.norroto.lead.common.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;

import unnamed.EventObserver;
import unnamed.FragmentEndToEndOtpBinding;
import unnamed.OtpScreenTracker;
import unnamed.OtpViewModel;
import unnamed.OtpViewModelFactoryProvider;

/**
 * The OtpFragment class is implementation for fragment used for presenting otp processes.
 */
public class OtpFragment extends BaseFragment {

    private OtpViewModel viewModel;

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {

        FragmentEndToEndOtpBinding binding = FragmentEndToEndOtpBinding.inflate(inflater, container, false);

        OtpViewModelFactoryProvider otpViewModelFactoryProvider = OtpViewModelFactoryProvider.getInstance();
        // The view model is scoped to this fragment, so it survives configuration changes while
        // the binding and observers are rebuilt on each new view.
        viewModel = new ViewModelProvider(this, otpViewModelFactoryProvider.getFactory()).get(OtpViewModel.class);

        // Observers use the view lifecycle owner so they detach when the view is destroyed and are
        // not stacked twice after a back-stack return.
        viewModel.isConnected().observe(getViewLifecycleOwner(), this::onConnectedChanged);
        // EventObserver wrapping keeps an error from being shown again when the observer
        // re-subscribes.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
        viewModel.getOtpReady().observe(getViewLifecycleOwner(), binding.otpView::setOtpReady);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on onCreateView having set viewModel; tracking brackets each visible period,
        // paired with stop in onStop.
        OtpScreenTracker.start(this, viewModel.getScreenData());
    }

    @Override
    public void onStop() {
        super.onStop();
        OtpScreenTracker.stop(this);
    }
}
