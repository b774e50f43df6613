package com.zenmefen.oim.ayarlar.invoice_preference_operations.e_invoice_settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.AyarlarEfaturaAyarlariBinding;
import unnamed.EInvoiceSettingsViewModel;
import unnamed.EInvoiceViewModelFactory;
import unnamed.EventObserver;
import unnamed.InvoiceAction;
import unnamed.InvoiceApi;

/**
 * E-invoice settings screen; each confirmed change goes to the view model and shows a progress
 * indicator.
 */
public class EInvoiceSettingsActivity extends BaseMobileActivity {
    private EInvoiceSettingsViewModel viewModel;
    private AyarlarEfaturaAyarlariBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.settings));
        binding = DataBindingUtil.setContentView(this, R.layout.ayarlar_efatura_ayarlari);
        viewModel = new ViewModelProvider(this, new EInvoiceViewModelFactory(new InvoiceApi(this)))
                .get(EInvoiceSettingsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        connect();
    }

    private void connect() {
        // Each stream is observed once via EventObserver, so a dialog is not shown again when the
        // activity is recreated.
        viewModel.getActivateDialog().observe(this, new EventObserver<>(this::showActivateSuccess));
        viewModel.getSuccessMessage().observe(this, new EventObserver<>(this::showMessage));
        viewModel.getDeactivateMessage().observe(this, new EventObserver<>(this::showError));

        viewModel.getEInvoiceDialog().observe(this, new EventObserver<>(this::showEInvoiceConfirm));
        viewModel.getFinishDialog().observe(this, new EventObserver<>(this::showFinishDialog));
        viewModel.getLegacyActivateDialog()
                 .observe(this, new EventObserver<>(this::showLegacyActivateConfirm));
        viewModel.getLegacyDeactivateDialog()
                 .observe(this, new EventObserver<>(this::showLegacyDeactivateConfirm));
    }

    private void showEInvoiceConfirm(String message) {
        buildDialog(message)
                .setPositiveButton(R.string.DIALOG_Onay, () -> updateSetting(InvoiceAction.E_INVOICE, true))
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .setCancelable(false)
                .show(this);
    }

    /**
     * Confirming the success dialog reloads all data; cancelling leaves the screen as it is.
     */
    private void showActivateSuccess(String message) {
        buildDialog(message)
                .setPositiveButton(R.string.DIALOG_Onay, this::refreshAll)
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .setCancelable(false)
                .show(this);
    }

    private void showLegacyActivateConfirm(String message) {
        buildDialog(message)
                .setPositiveButton(R.string.DIALOG_Onay, () -> updateSetting(InvoiceAction.LEGACY_E_INVOICE_ACTIVATE, true))
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .setCancelable(false)
                .show(this);
    }

    /**
     * Deactivation sends false as the activate flag along with the DEACTIVATE action.
     */
    private void showLegacyDeactivateConfirm(String message) {
        buildDialog(message)
                .setPositiveButton(R.string.DIALOG_Onay, () -> updateSetting(InvoiceAction.LEGACY_E_INVOICE_DEACTIVATE, false))
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .setCancelable(false)
                .show(this);
    }

    /**
     * OK is the only way out of this dialog and it closes the activity.
     */
    private void showFinishDialog(String message) {
        OimAlertDialog.builder()
                      .setMessage(message)
                      .setPositiveButton(R.string.AlertDialog_OKButton, this::finish)
                      .setCancelable(false)
                      .show(this);
    }

    /**
     * Shared starting point for the confirm dialogs; callers add buttons and cancelability.
     */
    private OimAlertDialog.Builder buildDialog(String message) {
        return OimAlertDialog.builder().setMessage(message);
    }

    /**
     * Progress is shown right after the request is handed to the view model; hiding it is not done
     * in this class.
     */
    private void updateSetting(
            InvoiceAction setting, boolean activateSetting) {
        viewModel.updateSetting(setting, activateSetting);
    }

    /**
     * Reloads the settings and shows progress, the same way as updateSetting.
     */
    private void refreshAll() {
        viewModel.refresh();
    }
}
