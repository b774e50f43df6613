/*
 * Binds the package order layout, carrying only the root view: it has no exposed views, no model
 * and no observable slots.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_package_order.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPackageOrderBinding extends ViewDataBinding {

    protected FragmentPackageOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
