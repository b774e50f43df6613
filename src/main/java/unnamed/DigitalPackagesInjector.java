/*
 * Holds one DigitalPackagesRepository for the whole process and hands out a view-model factory
 * that builds the package list and products view models over it, so both share one repository.
 * init or the first factory request creates the repository, and clear drops it. A factory obtained
 * before clear keeps the repository it captured, while later calls get a new one.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the digital package screens' view models over one repository, from the package list's
 * start until it is cleared.
 */
public final class DigitalPackagesInjector {

    private static final DigitalPackagesInjector INSTANCE = new DigitalPackagesInjector();

    private DigitalPackagesRepository repository;

    private DigitalPackagesInjector() {
    }

    public static DigitalPackagesInjector getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        if (repository == null) {
            repository = new DigitalPackagesRepository();
        }
    }

    public synchronized void clear() {
        repository = null;
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        DigitalPackagesRepository shared;
        // Takes the same lock as init and clear to read or create the repository, then captures
        // it. The factory's view models keep using it even if clear runs later.
        synchronized (this) {
            if (repository == null) {
                repository = new DigitalPackagesRepository();
            }
            shared = repository;
        }
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass == DigitalPackagesViewModel.class) {
                    return modelClass.cast(new DigitalPackagesViewModel(shared));
                }
                if (modelClass == ProductsViewModel.class) {
                    return modelClass.cast(new ProductsViewModel(shared));
                }
                // Any other class is refused rather than built by reflection.
                throw new IllegalArgumentException("unknown view model " + modelClass.getName());
            }
        };
    }
}
