/*
 * Abstract binding for user validation before a vehicle package purchase. It finds msisdnInput,
 * vinInput and the validate button, and keeps a ValidateUserViewModel for the subclass's click
 * handler.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_buy_package_for_vehicle_validate_user.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBuyPackageForVehicleValidateUserBinding extends ViewDataBinding {

    public final EditText msisdnInput;
    public final EditText vinInput;
    public final Button validateButton;

    /**
     * Read when the button is clicked, not when it is set; null until setViewModel.
     */
    protected ValidateUserViewModel viewModel;

    protected FragmentBuyPackageForVehicleValidateUserBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        msisdnInput = root.findViewById(R.id.msisdn_input);
        vinInput = root.findViewById(R.id.vin_input);
        validateButton = root.findViewById(R.id.validate_button);
    }

    public abstract void setViewModel(ValidateUserViewModel viewModel);
}
