/*
 * Lets a ViewModelProvider build CallerIdViewModel with the given repository.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the caller id screen's view model with its repository. */
public class CallerIdViewModelFactory implements ViewModelProvider.Factory {

    private final Repository repository;

    public CallerIdViewModelFactory(Repository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: the caller id view model is always returned, and it loads
        // nothing until load() is called.
        return (T) new CallerIdViewModel(repository);
    }
}
