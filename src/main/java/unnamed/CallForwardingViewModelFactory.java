/*
 * Lets a ViewModelProvider build CallForwardingTelephoneViewModel with the repository and
 * deep-link flag it was given.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the telephone call forwarding page's view model (opened from a deep link or not). */
public class CallForwardingViewModelFactory implements ViewModelProvider.Factory {

    private final Repository repository;
    private final boolean deepLink;

    public CallForwardingViewModelFactory(Repository repository, boolean deepLink) {
        this.repository = repository;
        this.deepLink = deepLink;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not looked at: the telephone view model is always built, so this factory
        // must only be asked for that class.
        return (T) new CallForwardingTelephoneViewModel(repository, deepLink);
    }
}
