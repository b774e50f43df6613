/*
 * Binds no views or variables; the root and zero local observable fields are simply passed to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_portin.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPortinBinding extends ViewDataBinding {

    protected FragmentPortinBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
