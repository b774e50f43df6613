/*
 * Gives the framework's ViewModelProvider a way to build the invoice preferences view model with
 * the API and repository passed in here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the invoice preferences screen's model with its services.
 */
public class InvoiceViewModelFactory implements ViewModelProvider.Factory {

    private final InvoiceApi api;
    private final InvoiceRepository repository;

    public InvoiceViewModelFactory(InvoiceApi api, InvoiceRepository repository) {
        this.api = api;
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Whatever class is asked for, the same model type comes back through an unchecked cast.
        return (T) new InvoicePreferenceViewModel(api, repository);
    }
}
