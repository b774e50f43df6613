/*
 * Supplies an ESimViewModel built with the ResourceProvider given here, whatever class is asked
 * for. Because that model's constructor sends the e-SIM request, every create call starts one.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the e-SIM page's view model with its texts.
 */
public class ESimViewModelFactory implements ViewModelProvider.Factory {

    private final ResourceProvider resources;

    public ESimViewModelFactory(ResourceProvider resources) {
        this.resources = resources;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ESimViewModel(resources);
    }
}
