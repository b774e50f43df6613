package com.melveren.oim.endtoend.appointment.page.otp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.endtoend.base.EteBaseFragment;

import unnamed.AppointmentOtpEvent;
import unnamed.AppointmentStep;
import unnamed.EventObserver;
import unnamed.FragmentEndToEndAppointmentOtpBinding;
import unnamed.OtpTimer;
import unnamed.AppointmentOtpViewModelFactory;
import unnamed.UnpaidBillsRepository;
import unnamed.AppointmentOtpListener;
import unnamed.AppointmentOtpViewModel;
import unnamed.OperationStatus;
import unnamed.EventRecorder;

/**
 * Fragment for entering a six-digit one-time code. The view model is scoped to the activity, so
 * its state outlives this fragment's view.
 */
public class OtpFragment extends EteBaseFragment implements AppointmentOtpListener {

    private FragmentEndToEndAppointmentOtpBinding binding;
    private AppointmentOtpViewModel viewModel;
    /**
     * Passed into every success and fail status event sent by this fragment. It stays false until
     * setNotify is called.
     */
    private boolean guest;
    private OtpTimer timer;
    private String tckn;
    private String gsm;

    public void submitOtp(String otp) {
        viewModel.submitCode(otp);
    }

    public void updateOtp(String otp) {
        viewModel.receiveCode(otp);
    }

    public void setGuest(boolean notify) {
        this.guest = notify;
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    /** Asks for a code for the number the user query page named. */
    public void sendOtp() {
        viewModel.sendOtp(tckn, gsm);
    }

    public static OtpFragment newInstance() {
        OtpFragment fragment = new OtpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each observer is bound to the view lifecycle, so a recreated view re-subscribes without
     * leaving stale observers that point at the old binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_to_end_appointment_otp, container, false);
        AppointmentOtpViewModelFactory factory = new AppointmentOtpViewModelFactory(OtpFragment.this,
                new UnpaidBillsRepository(requireContext()));
        // Because the view model comes from requireActivity(), other fragments of the same
        // activity get the same instance and see the same entered code.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(AppointmentOtpViewModel.class);
        // A model kept over a new view answers this page's buttons, not the page it was made for.
        viewModel.listener = this;
        binding.setViewModel(viewModel);

        // Observe
        viewModel.getError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorDialog));
        viewModel.getResult().observe(getViewLifecycleOwner(), new EventObserver<>(this::handleOtpResult));
        viewModel.getTimer().observe(getViewLifecycleOwner(), new EventObserver<>(this::startTimer));
        viewModel.getSessionError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showSessionErrorDialog));
        viewModel.getLoading().observe(getViewLifecycleOwner(), getOrderActivity()::onLoadingChanged);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupOtpListener();
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        super.onDestroyView();
    }


    /**
     * The network check runs first, so when offline the user gets a connection message rather than
     * a validation message. A null, empty or non-six-character code is rejected before anything is
     * sent.
     */
    @Override
    public void onSendClicked() {
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.common_network_connection_error));
            return;
        }
        if (TextUtils.isEmpty(viewModel.getCode()) || viewModel.getCode().length() != 6) {
            showMessage(getString(R.string.ete_order_appointment_otp_validation_message));
            return;
        }
        viewModel.verifyOtp();
    }


    @Override
    public void onResendClicked() {
        clearOtp();
    }


    /**
     * The button state is set once before the listener is attached, so it is correct even before
     * the first edit.
     */
    public void setupOtpListener() {
        updateSubmitButton();
        binding.otpView.setOnOtpChanged(otp -> {
            viewModel.setCode(otp);
            updateSubmitButton();
        });
    }

    /**
     * The inputs are cleared before the view model is told, so no stale digits remain visible when
     * it reacts.
     */
    public void clearOtp() {
        clearOtpInputs();
        viewModel.clearCode();
    }

    public void clearOtpInputs() {
        binding.otpView.setOtpReady(false);
        binding.otpView.setOtp("");
        binding.otpView.setOtpText("");
    }

    /**
     * The length is read from the input widget, but the view model's copy must also be non-empty.
     * The button stays disabled until both agree.
     */
    private void updateSubmitButton() {
        boolean otpValid = !TextUtils.isEmpty(binding.otpView.getOtp()) && !TextUtils.isEmpty(viewModel.getCode()) &&
                binding.otpView.getOtp().length() == 6;
        binding.btnSendOtp.setEnabled(otpValid);
    }


    /**
     * Each call starts a new timer. It always shows the resend button and, after 500 ms, focuses
     * the code input.
     */
    private void startTimer(Integer second) {
        if (timer != null) {
            timer.stop();
        }
        timer = new OtpTimer(second, (time, isFinished) -> {
            binding.tvOtpTimer.setText(time);
            if (isFinished) {
                binding.getViewModel().markExpired();
            }
        });
        timer.start();
        showResendButton();
        new Handler(Looper.getMainLooper()).postDelayed(() -> binding.otpView.setFocus(), 500);
    }

    private void showSessionErrorDialog(String errorMessage) {
        EventRecorder.getInstance().track(new AppointmentOtpEvent(OperationStatus.FAIL,"", guest));
        OimAlertDialog.builder().message(TextUtils.isEmpty(errorMessage) ? getString(R.string.ete_tt_error_message) : errorMessage)
                .cancelable(false)
                .positiveButton(getString(R.string.tamam), () -> getOrderActivity().onStepChanged(AppointmentStep.START, null))
                .show(requireActivity());
    }

    /**
     * Any pending countdown is stopped first, whatever the outcome. Success moves to the OTP step.
     * Failure refreshes the button and shows the invalid-code message.
     */
    private void handleOtpResult(Boolean result) {
        if (timer != null) {
            timer.stop();
        }
        if (result) {
            getOrderActivity().onStepChanged(AppointmentStep.OTP, null);
            EventRecorder.getInstance().track(new AppointmentOtpEvent(OperationStatus.SUCCESS,"", guest));
        } else {
            updateSubmitButton();
            showErrorDialog(getString(R.string.ete_order_detail_appointment_captcha_invalid));
        }
    }

    /**
     * The dialog cannot be cancelled. Its only button re-enables input, so the fields are never
     * left locked after an error.
     */
    private void showErrorDialog(String errorMessage) {
        EventRecorder.getInstance().track(new AppointmentOtpEvent(OperationStatus.FAIL,"", guest));
        OimAlertDialog.builder().message(TextUtils.isEmpty(errorMessage) ? getString(R.string.ete_tt_error_message) : errorMessage)
                .cancelable(false)
                .positiveButton(getString(R.string.tamam), this::enableOtpInput)
                .show(requireActivity());
    }


    /**
     * This is the reverse of clearOtpInputs: it empties the fields and marks them ready. Focus is
     * delayed 250 ms so the dismissed dialog does not take it back.
     */
    public void enableOtpInput() {
        binding.otpView.setOtp("");
        binding.otpView.setOtpText("");
        binding.otpView.setOtpReady(true);
        updateSubmitButton();
        new Handler(Looper.getMainLooper()).postDelayed(this::focusOtpInput, 250);
    }

    public void focusOtpInput() {
        binding.otpView.setFocus();
    }

    private void showResendButton() {
        binding.btnResendOtp.setVisibility(View.VISIBLE);
    }
}
