/*
 * Lets ViewModelProvider build a PhoneBookNumberViewModel around the given repository.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the phone book number page's view model with its repository. */
public class PhoneBookNumberViewModelFactory implements ViewModelProvider.Factory {

    private final PhoneBookRepository repository;

    public PhoneBookNumberViewModelFactory(PhoneBookRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and always returns a PhoneBookNumberViewModel, so the unchecked cast
        // only holds when that class is requested.
        return (T) new PhoneBookNumberViewModel(repository);
    }
}
