/*
 * Lets the view model system create ValidateUserViewModel with a navigator and a repository it
 * could not supply itself; every create call makes a new instance that shares these two objects.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the vehicle line's validation view model with its navigator and repository.
 */
public class ValidateUserViewModelFactory implements ViewModelProvider.Factory {

    private final ValidateUserNavigator navigator;
    private final ValidateUserRepository repository;

    public ValidateUserViewModelFactory(ValidateUserNavigator navigator, ValidateUserRepository repository) {
        this.navigator = navigator;
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A ValidateUserViewModel is built whatever class is asked for, and cast throws
        // ClassCastException when the requested class does not accept it.
        return modelClass.cast(new ValidateUserViewModel(navigator, repository));
    }
}
