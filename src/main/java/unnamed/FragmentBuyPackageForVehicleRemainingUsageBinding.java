package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_buy_package_for_vehicle_remaining_usage.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBuyPackageForVehicleRemainingUsageBinding extends ViewDataBinding {

    protected FragmentBuyPackageForVehicleRemainingUsageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
