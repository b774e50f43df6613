package com.zenmefen.oim.odemeler.package_credit_card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityBuyPackageWithCreditCardBinding;
import unnamed.BuyPackageInjector;
import unnamed.BuyPackageViewModel;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.PermissionHelper;
import unnamed.PhoneInputUtil;
import unnamed.PhoneInputWatcher;

public class BuyPackageWithCreditCardActivity extends BaseMobileActivity {

    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    private static final int REQUEST_CODE_PICK_CONTACT = 1001;
    private BuyPackageViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static void startWithResultFlag(Context context) {
        Intent intent = new Intent(context, BuyPackageWithCreditCardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_RESULT, true);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, BuyPackageWithCreditCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.kart_ile_paket_yukleme));

        ActivityBuyPackageWithCreditCardBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_package_with_credit_card);
        binding.setLifecycleOwner(this);


        // Must run before getInstance below, which supplies the view model factory; released in
        // onDestroy.
        BuyPackageInjector.init(this);

        boolean isAveaUser = AveaOIMApplication.getInstance().isAveaUser();
        ViewModelProvider.Factory viewModelFactory = BuyPackageInjector.getInstance().getViewModelFactory();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BuyPackageViewModel.class);
        // Non-Avea users are treated as guests.
        viewModel.setGuestUser(!isAveaUser);
        viewModel.setQueryDescription(ErrorMessageResolver.resolve(this, R.string.buy_package_with_credit_card_query_description_text, "5303"));
        viewModel.getState().observe(BuyPackageWithCreditCardActivity.this, state -> {
        });
        viewModel.getMessageEvent().observe(BuyPackageWithCreditCardActivity.this, new EventObserver<>(this::showAlert));
        viewModel.getLoading().observe(BuyPackageWithCreditCardActivity.this, BuyPackageWithCreditCardActivity.this::setLoading);
        viewModel.getResult().observe(BuyPackageWithCreditCardActivity.this, aBoolean -> {
        });

        binding.setViewModel(viewModel);

        binding.phoneNumberInput.addTextChangedListener(new PhoneInputWatcher(
                () -> PhoneInputUtil.getInput(binding.phoneNumberInput),
                s -> {
                    // Input rejected by the watcher is cleared before the alert is shown.
                    binding.phoneNumberInput.getText().clear();

                    OimAlertDialog.builder()
                            .setMessageRes(R.string.LOGIN_PAGE_phone_number_begins_with_five)
                            .show(BuyPackageWithCreditCardActivity.this);
                }));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads data when the user returns to this activity after it was stopped.
        viewModel.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any failure, such as a missing extra or a number shorter than 10 characters, is
        // swallowed and the phone number stays unchanged.
        if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == RESULT_OK) {
            try {
                String phone = data.getStringExtra("RESULT_PHONE").replaceAll(" ", "");
                // Keeps the last 10 digits, e.g. "+90 532 123 45 67" becomes "5321234567" once
                // spaces are removed.
                phone = phone.substring(phone.length() - 10);
                viewModel.setPhoneNumber(phone);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted result for request 1 reaches the view model; everything else goes to the
        // superclass.
        if (PermissionHelper.isPermissionGranted(this, 1, requestCode, permissions, grantResults)) {
            viewModel.onPermissionGranted();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        // Released before super so the injector does not outlive the activity.
        BuyPackageInjector.release();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached via startWithResultFlag: SINGLE_TOP with CLEAR_TOP brings the existing instance
        // forward and delivers the intent here instead of creating a new one.
        if (intent.getBooleanExtra(EXTRA_RESULT, false)) {
            viewModel.onPaymentCompleted();
        }
    }

    @Override
    public void showAlert(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .show(BuyPackageWithCreditCardActivity.this);
    }
}
