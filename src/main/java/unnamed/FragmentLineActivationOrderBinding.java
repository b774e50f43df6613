/*
 * Declares the binding type for the line activation order layout; it holds no views or variables
 * and reserves zero observable fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_line_activation_order.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentLineActivationOrderBinding extends ViewDataBinding {

    protected FragmentLineActivationOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
