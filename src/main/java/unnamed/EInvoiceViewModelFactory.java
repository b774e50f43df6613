/*
 * Gives the view-model machinery an EInvoiceSettingsViewModel built around the InvoiceApi passed
 * in here, so the settings model gets its service without needing a no-argument constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the e-invoice settings screen's model with its service.
 */
public class EInvoiceViewModelFactory implements ViewModelProvider.Factory {

    private final InvoiceApi api;

    public EInvoiceViewModelFactory(InvoiceApi api) {
        this.api = api;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new EInvoiceSettingsViewModel(api);
    }
}
