/*
 * Hands the package detail view model its repository, package, payment origin and category title,
 * which a no-argument construction couldn't supply. The four values are fixed at construction and
 * passed to every model this factory creates.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.models.packages.BasePackage;

/**
 * Builds the package detail's view model with its package.
 */
public class PackageDetailViewModelFactory implements ViewModelProvider.Factory {

    private final PackageDetailRepository repository;
    private final BasePackage basePackage;
    private final PaymentOrigin source;
    private final String categoryTitle;

    public PackageDetailViewModelFactory(PackageDetailRepository repository, BasePackage basePackage,
                                         PaymentOrigin source, String categoryTitle) {
        this.repository = repository;
        this.basePackage = basePackage;
        this.source = source;
        this.categoryTitle = categoryTitle;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is never checked: a PackageDetailViewModel is always built and cast
        // to T, so this factory fits only a provider asking for that class.
        return (T) new PackageDetailViewModel(repository, basePackage, source, categoryTitle);
    }
}
