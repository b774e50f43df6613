/*
 * Abstract base binding for the vehicle package operations layout; it declares no views, variables
 * or observable slots of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_buy_package_for_vehicle_operations.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBuyPackageForVehicleOperationsBinding extends ViewDataBinding {

    protected FragmentBuyPackageForVehicleOperationsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
