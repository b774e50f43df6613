/*
 * Lets ViewModelProvider build a ChangeMsisdnViewModel that needs a constructor argument, which
 * the provider's default factory can't supply.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the number change screen's view model with its service provider. */
public class ChangeMsisdnViewModelFactory implements ViewModelProvider.Factory {

    private final ServiceProvider serviceProvider;

    public ChangeMsisdnViewModelFactory(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The cast is unchecked because the same model is returned whatever class is asked for.
        return (T) new ChangeMsisdnViewModel(serviceProvider);
    }
}
