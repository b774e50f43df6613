package com.zenmefen.oim.login;

import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.login.otp.OtpActivity;
import com.norroto.lead.LeadActivity;
import com.norroto.lead.LeadType;
import com.norroto.lead.menu.LeadMenuActivity;
import com.obvevex.AveaOIM.R;

import unnamed.AppStrings;
import unnamed.CancelEvent;
import unnamed.ConfirmDialogEvent;
import unnamed.FragmentTcknLoginBinding;
import unnamed.KeyboardUtils;
import unnamed.LoginSuccessEvent;
import unnamed.LoginViewModel;
import unnamed.PhoneInputWatcher;
import unnamed.TcknLoginViewModel;
import unnamed.EventObserver;

public class TcknLoginFragment extends BaseFragment {

    public static TcknLoginFragment newInstance() {
        return new TcknLoginFragment();
    }

    private FragmentTcknLoginBinding binding;

    private TcknLoginViewModel viewModel;

    private LoginViewModel sharedViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTcknLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ANDROID_ID is read once here and handed to the view model through the factory, so it
        // stays fixed across configuration changes.
        final String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        ViewModelFactory viewModelFactory = new ViewModelFactory(deviceId);
        // Scoped to this fragment, so the factory only runs when no TcknLoginViewModel exists yet
        // for this owner; a retained instance keeps its earlier deviceId.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TcknLoginViewModel.class);
        // Scoped to the activity, so the scroll state set here is seen by whatever else shares
        // that activity.
        sharedViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        // Uses the view lifecycle so bindings stop updating once the view is destroyed while the
        // fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupListeners();
        observeViewModel();
    }

    private void setupListeners() {
        binding.tcknInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Move on to the phone number once the 11-digit TCKN is complete
                if (s.length() == 11) {
                    // The phone field is made focusable in touch mode before requestFocus, which a
                    // touch-mode view needs to take focus.
                    binding.msisdnInput.setFocusableInTouchMode(true);
                    binding.msisdnInput.requestFocus();
                    KeyboardUtils.show(binding.msisdnInput);
                }
            }
        });

        binding.msisdnInput.addTextChangedListener(new PhoneInputWatcher(this::hideMsisdnKeyboard, channel -> {
            // A number with the wrong first character clears the validation state and the field,
            // so the user starts the number again after the alert.
            if (PhoneInputWatcher.ValidationError.WRONG_START_CHARACTER == channel) {
                viewModel.resetValidation();
                showError(AppStrings.getInstance().get("msisdn_should_start_with_five_alert"));
                binding.msisdnInput.setText(null);
            }
        }));

        // The keyboard is hidden only when neither field holds focus, so moving between the two
        // fields keeps it open.
        binding.tcknInput.setOnFocusChangeListener((view, focused) -> {
            if (!focused && !binding.msisdnInput.hasFocus()) {
                KeyboardUtils.hide(binding.tcknInput);
            }
        });

        binding.msisdnInput.setOnFocusChangeListener((view, focused) -> {
            if (!focused && !binding.tcknInput.hasFocus()) {
                KeyboardUtils.hide(binding.msisdnInput);
            }
        });
    }

    public void hideMsisdnKeyboard() {
        KeyboardUtils.hide(binding.msisdnInput);
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.getNetworkError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showRetryDialog));
        viewModel.getOtpRequest().observe(getViewLifecycleOwner(), new EventObserver<>(o -> {
            OtpActivity.start(requireContext(), o.sessionId, o.phone, o.tckn, o.operator);
        }));
        // A null value is skipped, so the scroll state only changes on an explicit show or hide.
        viewModel.getKeyboardVisible().observe(getViewLifecycleOwner(), show -> {
            if (show != null) {
                // Posted with a short delay so the layout has settled after the keyboard change;
                // scrolling stays on while the keyboard is up only if the scroll view's bottom is
                // above the root's height.
                binding.scrollView.postDelayed(() -> sharedViewModel.setHeaderVisible(!show || binding.scrollView.getBottom() < binding.getRoot().getHeight()), 10);
            }
        });
        viewModel.getLeadMenuRequest().observe(getViewLifecycleOwner(), o -> LeadMenuActivity.start(requireContext(), false, false));
        viewModel.getConfirmMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showConfirmDialog));
    }

    /**
     * Clears both fields and puts focus back on the first, which is what the cancel path of the
     * confirm dialog relies on.
     */
    void clearInputs() {
        binding.tcknInput.getText().clear();
        binding.msisdnInput.getText().clear();
        binding.tcknInput.requestFocus();
    }

    private void showRetryDialog(@NonNull String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(AppStrings.getInstance().get("common_try_again"), () -> viewModel.retry())
                .setCancelable(false)
                .show(getActivity());
    }

    private void showConfirmDialog(@NonNull String message) {
        trackEvent(new ConfirmDialogEvent());
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButtonRes(R.string.common_apply, this::openLead)
                .setNegativeButtonRes(R.string.vazgec, () -> {
                    trackEvent(new CancelEvent());
                    clearInputs();
                })
                .show(getActivity());
    }

    public void openLead() {
        trackEvent(new LoginSuccessEvent());
        LeadActivity.start(requireContext(), LeadType.BROADBAND, true, false);
    }

    class ViewModelFactory implements ViewModelProvider.Factory {

        private String deviceId;

        ViewModelFactory(String deviceId) {
            this.deviceId = deviceId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The cast is unchecked; this factory always builds a TcknLoginViewModel whatever
            // class is asked for.
            return (T) new TcknLoginViewModel(deviceId);
        }
    }
}
