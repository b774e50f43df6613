/*
 * Abstract base type for this layout's binding. It declares no views or variables and passes zero
 * observable fields to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/broadband_dashboard_no_usages.xml (stands in for the data-binding compiler's output). */
public abstract class BroadbandDashboardNoUsagesBinding extends ViewDataBinding {

    protected BroadbandDashboardNoUsagesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
