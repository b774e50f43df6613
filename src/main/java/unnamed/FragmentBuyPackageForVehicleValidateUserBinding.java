package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_buy_package_for_vehicle_validate_user.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBuyPackageForVehicleValidateUserBinding extends ViewDataBinding {

    protected FragmentBuyPackageForVehicleValidateUserBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
