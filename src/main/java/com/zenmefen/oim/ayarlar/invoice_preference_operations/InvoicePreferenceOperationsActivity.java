package com.zenmefen.oim.ayarlar.invoice_preference_operations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.e_invoice_settings.EInvoiceSettingsActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.printed_invoice_settings.PrintedInvoiceSettingsActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityInvoicePreferenceOperationsBinding;
import unnamed.EventObserver;
import unnamed.FeatureFlags;
import unnamed.InvoiceAction;
import unnamed.InvoiceApi;
import unnamed.InvoicePreferenceViewModel;
import unnamed.InvoiceRepository;
import unnamed.InvoiceSession;
import unnamed.InvoiceViewModelFactory;

/**
 * Lists the invoice preference options and opens a settings screen when asked to through a
 * deeplink extra.
 */
public class InvoicePreferenceOperationsActivity extends BaseMobileActivity {
    private View printedInvoiceView;
    private View eInvoiceView;
    private InvoicePreferenceViewModel viewModel;
    /**
     * SCREEN_DEFAULT, or a missing extra read as 0, matches neither screen id, so no settings
     * screen is opened.
     */
    public static final int SCREEN_DEFAULT = 10;
    public static final int E_INVOICE_SCREEN = 11;
    public static final int PRINTED_INVOICE_SCREEN = 12;
    public static final String DEEPLINK_EXTRA = "open-screen-for-deeplink";
    /**
     * Clicks are told apart by comparing with the two stored item roots, so both fields must be
     * set before the listener is attached.
     */
    private View.OnClickListener clickListener = view -> {
        if (view == eInvoiceView) viewModel.onEInvoiceClick();
        else if (view == printedInvoiceView) viewModel.onPrintedInvoiceClick();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.AYARLAR_fatura_ayarlari));

        ActivityInvoicePreferenceOperationsBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_invoice_preference_operations);

        viewModel = new ViewModelProvider(this, new InvoiceViewModelFactory(
                new InvoiceApi(this), new InvoiceRepository(this)))
                .get(InvoicePreferenceViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        eInvoiceView = binding.eInvoiceItem.getRoot();
        printedInvoiceView = binding.printedInvoiceItem.getRoot();

        // Printed invoice settings appear only when feature flag 58 is on; when hidden the item
        // takes no layout space.
        if (FeatureFlags.isEnabled(58)) {
            printedInvoiceView.setVisibility(View.VISIBLE);
        } else {
            printedInvoiceView.setVisibility(View.GONE);
        }

        eInvoiceView.setOnClickListener(clickListener);
        printedInvoiceView.setOnClickListener(clickListener);

        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on a child settings screen show up when the
        // user comes back.
        viewModel.refresh();
    }

    @Override
    public void onDestroy() {
        // Clears the shared invoice session before the framework teardown in super.onDestroy.
        InvoiceSession.getInstance().clear();
        super.onDestroy();
    }

    /**
     * Runs each time the deeplink-handled value changes; it acts only on false, so once the view
     * model reports handled no screen opens again.
     */
    private void handleDeeplink(boolean isHandled) {
        if (isHandled) return;

        Intent intent = getIntent();
        int deeplinkScreenId = intent.getIntExtra(DEEPLINK_EXTRA, 0);
        intent.removeExtra(DEEPLINK_EXTRA);

        if (deeplinkScreenId == E_INVOICE_SCREEN) {
            startActivity(new Intent(this, EInvoiceSettingsActivity.class));
        } else if (deeplinkScreenId == PRINTED_INVOICE_SCREEN) {
            startActivity(new Intent(this, PrintedInvoiceSettingsActivity.class));
        }
    }

    private void observeViewModel() {
        // EventObserver is used for one-shot messages so that a dialog or toast is not shown again
        // when the observer reattaches after a configuration change.
        viewModel.getErrorMessage().observe(this, new EventObserver<>(this::showError));
        viewModel.getSmsInvoiceConfirm().observe(this, new EventObserver<>(this::showMessage));

        viewModel.getSmsInvoiceDialog().observe(this, new EventObserver<>(this::showSmsInvoiceConfirm));

        viewModel.getSuccessMessage().observe(this, new EventObserver<>(this::showMessage));

        viewModel.getFinishMessage().observe(this, new EventObserver<>(this::showFinishDialog));

        viewModel.getLegacySmsActivateDialog().observe(this, new EventObserver<>(
                this::showLegacySmsActivateConfirm));
        viewModel.getLegacySmsDeactivateDialog().observe(this, new EventObserver<>(
                this::showLegacySmsDeactivateConfirm));

        // Observed directly, not through EventObserver, so the latest value is delivered again
        // after the activity is recreated.
        viewModel.getDeeplinkHandled().observe(this, this::handleDeeplink);
    }

    /**
     * A confirm here turns on SMS invoicing; cancel does nothing and the dialog cannot be
     * dismissed any other way.
     */
    private void showSmsInvoiceConfirm(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.AlertDialog_OKButton, () -> viewModel.updateSetting(InvoiceAction.SMS_INVOICE, true))
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .setCancelable(false)
                .show(this);
    }

    /**
     * The only way out of this dialog is OK, which closes the activity.
     */
    private void showFinishDialog(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.AlertDialog_OKButton, this::finish)
                .setCancelable(false)
                .show(this);
    }

    private void showLegacySmsActivateConfirm(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.AlertDialog_OKButton,
                                   () -> viewModel.updateSetting(InvoiceAction.LEGACY_SMS_ACTIVATE, true))
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .setCancelable(false)
                .show(this);
    }

    /**
     * Note that deactivation passes false as the activate flag together with the DEACTIVATE
     * action.
     */
    private void showLegacySmsDeactivateConfirm(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.AlertDialog_OKButton,
                                   () -> viewModel.updateSetting(InvoiceAction.LEGACY_SMS_DEACTIVATE, false))
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .setCancelable(false)
                .show(this);
    }
}
