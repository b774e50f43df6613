/*
 * Gives the view model provider a PhoneBookBackupViewModel built on the helper and repository
 * given here, since that model has no no-argument constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the backup screen's view model with its pages and repository. */
public class PhoneBookBackupViewModelFactory implements ViewModelProvider.Factory {

    private final PhoneBookBackupHelper helper;
    private final PhoneBookRepository repository;

    public PhoneBookBackupViewModelFactory(PhoneBookBackupHelper helper, PhoneBookRepository repository) {
        this.helper = helper;
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted; every call returns a new model sharing the same helper and
        // repository.
        return (T) new PhoneBookBackupViewModel(helper, repository);
    }
}
