/*
 * Lets a ViewModelProvider build CallerIdPlusFreeViewModel with the given repository.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the free caller id plus page's view model with its repository. */
public class CallerIdPlusFreeViewModelFactory implements ViewModelProvider.Factory {

    private final Repository repository;

    public CallerIdPlusFreeViewModelFactory(Repository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: the free page's view model is always returned, and building
        // it starts its status request.
        return (T) new CallerIdPlusFreeViewModel(repository);
    }
}
