/*
 * Binds the package order detail layout, carrying only its root view, with no exposed views, no
 * model and no observable slots.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_package_order_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPackageOrderDetailBinding extends ViewDataBinding {

    protected FragmentPackageOrderDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
