package com.zenmefen.oim.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.newlogin.UnificationOffersActivity;
import com.zenmefen.oim.newlogin.bottomSheet.ModalBottomSheet;
import com.norroto.lead.LeadActivity;
import com.norroto.lead.LeadType;
import com.norroto.lead.menu.LeadMenuActivity;
import com.obvevex.AveaOIM.R;

import unnamed.PhoneInputWatcher;
import unnamed.TextResources;
import unnamed.KeyboardHelper;
import unnamed.SmsCodeListener;
import unnamed.SmsCodeReader;
import unnamed.EventObserver;
import unnamed.AlertShownEvent;
import unnamed.FragmentMobileLoginBinding;
import unnamed.LeadEvent;
import unnamed.LoginEvent;
import unnamed.MobileLoginViewModel;
import unnamed.LoginViewModel;
import unnamed.SheetResultListener;

/**
 * Mobile-number login. It shares the activity's LoginViewModel to toggle the header and confirm
 * bottom-sheet results.
 */
public class MobileLoginFragment extends BaseFragment {

    private FragmentMobileLoginBinding binding;
    private MobileLoginViewModel viewModel;
    private LoginViewModel activityViewModel;

    public static MobileLoginFragment newInstance() {
        return new MobileLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMobileLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view models are built here, not in onCreateView, because getActivity must be
        // attached. The activity-scoped model is the one LoginActivity created with its factory.
        String androidId = Settings.Secure.getString(
                getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        MobileViewModelFactory factory = new MobileViewModelFactory(androidId);
        viewModel = new ViewModelProvider(this, factory).get(MobileLoginViewModel.class);
        activityViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        setupInputListeners();
        observeViewModel();
    }

    // --- SMS code reading ---

    @Override
    public void onStart() {
        super.onStart();
        // Listening for an SMS code runs only between onStart and onStop, so codes are not
        // delivered while the fragment is stopped. A timeout is ignored.
        SmsCodeReader.start(this, new SmsCodeListener() {
            @Override
            public void onCodeReceived(String code) {
                viewModel.onCodeReceived(code);
            }

            @Override
            public void onTimeout() {
                // no-op
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        SmsCodeReader.stop(this);
    }

    // --- Input Listeners ---

    private void setupInputListeners() {
        // The first callback moves focus and the keyboard to the password field. The second
        // callback reacts only to a wrong first character, clearing both the state and the field.
        binding.phoneEditText.addTextChangedListener(new PhoneInputWatcher(
                // focus password field
                () -> {
                    binding.passwordEditText.setFocusableInTouchMode(true);
                    binding.passwordEditText.requestFocus();
                    KeyboardHelper.showKeyboard(binding.passwordEditText);
                },
                // onValidationError
                error -> {
                    if (PhoneInputWatcher.ValidationError.WRONG_START_CHARACTER == error) {
                        viewModel.resetPhoneState();
                        showErrorMessage(TextResources.getInstance().get("msisdn_should_start_with_five_alert"));
                        binding.phoneEditText.setText(null);
                    }
                }
        ));

        binding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard as soon as six characters are entered.
                if (s.length() == 6) {
                    KeyboardHelper.hideKeyboard(binding.passwordEditText);
                }
            }
        });

        // The keyboard is hidden only when focus leaves both fields. Moving between phone and
        // password keeps it open.
        binding.passwordEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !binding.phoneEditText.hasFocus()) {
                KeyboardHelper.hideKeyboard(binding.passwordEditText);
            }
        });

        binding.phoneEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !binding.passwordEditText.hasFocus()) {
                KeyboardHelper.hideKeyboard(binding.phoneEditText);
            }
        });
    }

    // --- ViewModel Observers ---

    private void observeViewModel() {
        viewModel.getPasswordEnabled().observe(getViewLifecycleOwner(),
                this::setProgressVisible);

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::showErrorMessage));

        viewModel.getRetryEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::showRetryDialog));

        viewModel.getBottomSheetEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(v -> showBottomSheet()));

        viewModel.getTimeoutEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(v -> OimAlertDialog
                        .builder()
                        .setMessage(TextResources.getInstance().get("common_mobile_get_password_error_timeout"))
                        .setCancelable(false)
                        .show(getActivity())));

        viewModel.getUnificationEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(v -> UnificationOffersActivity.start(requireContext())));

        viewModel.getConfirmEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::showConfirmDialog));

        viewModel.getSendSmsEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(v -> sendPasswordSms()));

        // The 10 ms delay lets layout settle before the sizes are read. The header stays visible
        // unless the event is true and the scroll view's bottom reaches the root height.
        viewModel.getScrollEvent().observe(getViewLifecycleOwner(), scroll -> {
            if (scroll != null) {
                binding.scrollView.postDelayed(() ->
                        activityViewModel.setHeaderVisible(
                                !scroll || binding.scrollView.getBottom() < binding.getRoot().getHeight()
                        ), 10L
                );
            }
        });

        viewModel.getLeadMenuEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(result -> LeadMenuActivity.start(requireContext(), false, false)));
    }

    // --- Called from LoginActivity ---

    void clearInputs() {
        binding.phoneEditText.getText().clear();
        binding.passwordEditText.getText().clear();
        binding.phoneEditText.requestFocus();
    }

    // --- Private Helpers ---

    private void showBottomSheet() {
        // The sheet result is consumed once and the sheet is dismissed before routing. A non-null
        // bundle confirms through the activity model; a null bundle opens the lead menu.
        ModalBottomSheet.newInstance(getActivity().getSupportFragmentManager(),
                9, new SheetResultListener() {
                    @Override
                    public void onResult(Bundle result, ModalBottomSheet sheet) {
                        ModalBottomSheet.dismissSafely(sheet);
                        if (result != null) {
                            activityViewModel.onSheetConfirmed();
                        } else {
                            LeadMenuActivity.open(requireContext());
                        }
                    }
                });
    }

    private void showRetryDialog(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(
                        TextResources.getInstance().get("common_try_again"),
                        () -> viewModel.reconnect())
                .setCancelable(false)
                .show(getActivity());
    }

    private void showConfirmDialog(String message) {
        trackEvent(new AlertShownEvent());

        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButtonRes(R.string.common_apply,
                        (OimAlertDialog.OnButtonClickListener) this::openLeadActivity)
                .setNegativeButtonRes(R.string.vazgec, this::resetForm)
                .show(getActivity());
    }

    public void openLeadActivity() {
        trackEvent(new LeadEvent());
        LeadActivity.start(requireContext(), LeadType.MOBILE, true, false);
    }

    public void resetForm() {
        trackEvent(new LoginEvent());
        clearInputs();
    }

    /**
     * The message is sent to the fixed number with a fixed body. On KitKat and later the default
     * SMS app is targeted when one exists. Older versions use the legacy mms-sms type with an
     * "address" extra.
     */
    private void sendPasswordSms() {
        Intent smsIntent = new Intent();
        smsIntent.putExtra("sms_body", "SIFRE");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            smsIntent.setAction(Intent.ACTION_SENDTO);
            smsIntent.setData(Uri.parse("smsto:" + "9520"));

            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(requireContext());
            if (defaultSmsPackageName != null) {
                smsIntent.setPackage(defaultSmsPackageName);
            }
        } else {
            smsIntent.setAction(Intent.ACTION_VIEW);
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", "9520");
        }

        // Checks that some activity can handle the intent before starting it, so startActivity
        // does not throw; otherwise it shows an alert.
        if (smsIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            requireContext().startActivity(smsIntent);
        } else {
            OimAlertDialog.builder()
                    .setMessage(getString(R.string.login_alert_no_sms_app))
                    .setCancelable(false)
                    .show(getActivity());
        }
    }

    // --- Factory ---

    class MobileViewModelFactory implements ViewModelProvider.Factory {

        private String androidId;

        MobileViewModelFactory(String androidId) {
            this.androidId = androidId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Unlike the activity's factory, this factory checks no class and always builds a
            // MobileLoginViewModel.
            return (T) new MobileLoginViewModel(androidId);
        }
    }
}
