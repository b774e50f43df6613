/*
 * Hands a view model provider the gift data packages view model, built with the repository and
 * send flag this factory was given, so the send tab and the ask tab share one view model class and
 * differ only by that flag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds a gift data tab's view model: the send tab or the ask tab. */
public class GiftDataPackagesViewModelFactory implements ViewModelProvider.Factory {

    private final NetworkServicesRepository repository;
    private final boolean send;

    public GiftDataPackagesViewModelFactory(NetworkServicesRepository repository, boolean send) {
        this.repository = repository;
        this.send = send;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read, so every request gets a GiftDataPackagesViewModel; asking this
        // factory for any other class fails with a ClassCastException where the result is used.
        return (T) new GiftDataPackagesViewModel(repository, send);
    }
}
