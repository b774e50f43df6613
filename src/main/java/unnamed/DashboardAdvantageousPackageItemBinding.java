/*
 * Base binding for the advantageous package item layout; the 0 passed up means it observes no
 * fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dashboard_advantageous_package_item.xml (stands in for the data-binding compiler's output). */
public abstract class DashboardAdvantageousPackageItemBinding extends ViewDataBinding {

    protected DashboardAdvantageousPackageItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
