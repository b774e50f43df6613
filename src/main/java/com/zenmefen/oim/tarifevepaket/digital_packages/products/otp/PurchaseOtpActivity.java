package com.zenmefen.oim.tarifevepaket.digital_packages.products.otp;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityPurchaseOtpBinding;
import unnamed.OtpComponent;
import unnamed.OtpTimer;
import unnamed.OtpViewModel;
import unnamed.EventObserver;

/**
 * Asks for a one-time password for a package purchase and returns whether it was completed through
 * EXTRA_RESULT_OTP.
 */
public class PurchaseOtpActivity extends BaseActivity {

    public static final String EXTRA_RESULT_OTP = "result-otp";
    public static final String EXTRA_CHANNEL = "channel";

    private ActivityPurchaseOtpBinding binding;
    private OtpTimer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.TARIFEPAKET_paketsatinal));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_otp);

        Intent intent = getIntent();
        // The caller must pass a DigitalPackage.Type under EXTRA_CHANNEL; it is given to the shared OTP
        // component before the view model is created.
        DigitalPackage.Type channel = (DigitalPackage.Type) intent.getSerializableExtra(EXTRA_CHANNEL);

        // A process-wide singleton; it is cleared in onDestroy, so each screen instance starts it
        // again with init.
        OtpComponent component = OtpComponent.getInstance();
        component.init(this);
        component.setPackageType(channel);

        OtpViewModel viewModel = new ViewModelProvider(this, component.factory()).get(OtpViewModel.class);

        viewModel.loading().observe(this, this::showLoading);
        viewModel.errorMessage().observe(this, new EventObserver<>(this::showErrorMessage));
        viewModel.otpReady().observe(this, binding.otpView::setOtpReady);

        viewModel.resultEvent().observe(this, this::finishWithResult);

        viewModel.closeEvent().observe(this, new EventObserver<>(completed -> {
            finish();
        }));

        viewModel.timerStart().observe(this, new EventObserver<>(this::startTimer));

        binding.setViewModel(viewModel);
    }

    public void startTimer(Integer seconds) {
        // A new timer replaces the field without cancelling the previous one; the resend action is
        // enabled only when the countdown ends.
        countdownTimer = new OtpTimer(seconds, (time, finished) -> {
            binding.countdownText.setText(time);
            if (finished) {
                binding.getOtpLayout().enableResend();
            }
        });
        countdownTimer.start();
    }

    /**
     * The timer is cancelled first so its callback cannot touch the binding after finishing.
     */
    private void finishWithResult(Boolean completed) {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_OTP, completed);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including configuration changes, which drops the shared
        // component's state.
        OtpComponent.getInstance().clear();
    }
}
