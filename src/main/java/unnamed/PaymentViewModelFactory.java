/*
 * ViewModelProvider factory that gives every request a new PaymentViewModel built with the stored
 * package and category title. The view model uses these only for its package summary row.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.models.packages.BasePackage;

/**
 * Builds the card payment's view model with the package it pays for (null for bills and TL).
 */
public class PaymentViewModelFactory implements ViewModelProvider.Factory {

    private final BasePackage basePackage;
    private final String categoryTitle;

    public PaymentViewModelFactory(BasePackage basePackage, String categoryTitle) {
        this.basePackage = basePackage;
        this.categoryTitle = categoryTitle;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // categoryTitle may be null; buildRows then shows the package title alone, and a null
        // package leaves out the package row.
        return (T) new PaymentViewModel(basePackage, categoryTitle);
    }
}
