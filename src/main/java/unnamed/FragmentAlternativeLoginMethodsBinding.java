/*
 * Abstract base binding for a layout with no bound views or variables; it declares zero observable
 * field slots to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_alternative_login_methods.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentAlternativeLoginMethodsBinding extends ViewDataBinding {

    protected FragmentAlternativeLoginMethodsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
