/*
 * Carries no view fields or variables. The concrete subclass adds only the rebind bookkeeping, and
 * 0 tracked observable fields are passed to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fab_validation_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabValidationFragmentBinding extends ViewDataBinding {

    protected FabValidationFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
