package com.zenmefen.oim.more.e_sim;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityESimBinding;
import unnamed.ESimViewModel;
import unnamed.ESimViewModelFactory;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.ResourceProvider;
import unnamed.ThemeManager;

/**
 * Shows an OTP with one boxed text view for each digit, inside otpContainer.
 */
public class ESimActivity extends BaseMobileActivity {

    private ESimViewModel viewModel;

    private ActivityESimBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(R.string.e_sim_get_otp));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_e_sim);

        viewModel = new ViewModelProvider(this,
                new ESimViewModelFactory(
                        new ResourceProvider(this))).get(ESimViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(this, this::setLoading);
        viewModel.getMessageEvent().observe(this, new EventObserver<>(this::showMessage));
        viewModel.getOtp().observe(this, data -> {
            showOtp(data.otp);
        });
    }

    private void showOtp(String otpCode) {
        // digit views are created once and only updated afterwards
        if (binding.otpContainer.getChildCount() > 0) {
            for (int i = 0; i < otpCode.length(); i++) {
                ((TextView) binding.otpContainer.getChildAt(i)).setText(String.valueOf(otpCode.charAt(i)));
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 8dp side margins are turned into pixels once and shared by every digit view.
            params.setMargins(ErrorMessageResolver.dpToPx(this, 8), 0, ErrorMessageResolver.dpToPx(this, 8), 0);

            int otpItemTextColor = ThemeManager.getTextColor(this);
            for (int i = 0; i < otpCode.length(); i++) {
                AppCompatTextView textView = new AppCompatTextView(this);
                textView.setBackgroundResource(R.drawable.ic_otp);
                textView.setText(String.valueOf(otpCode.charAt(i)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTextColor(otpItemTextColor);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                textView.setLayoutParams(params);
                binding.otpContainer.addView(textView);
            }
        }
    }
}
