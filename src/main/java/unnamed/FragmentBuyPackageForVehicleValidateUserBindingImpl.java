/*
 * Moves the two inputs into the ValidateUserViewModel only when the button is clicked: the text of
 * msisdnInput and vinInput is copied into the model's msisdn and vin, then validate runs.
 * executeBindings writes nothing back, so model values never reach the inputs through this class.
 * setViewModel just stores the model and schedules a pass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_buy_package_for_vehicle_validate_user.xml that the data-binding mapper builds. */
public class FragmentBuyPackageForVehicleValidateUserBindingImpl extends FragmentBuyPackageForVehicleValidateUserBinding {

    private boolean dirty;

    public FragmentBuyPackageForVehicleValidateUserBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // the two fields are bound both ways to the view model
        validateButton.setOnClickListener(v -> {
            if (viewModel != null) {
                // Both values are set before validate, so it sees the current text of both inputs;
                // an empty input arrives as an empty string, not null.
                viewModel.msisdn.set(msisdnInput.getText().toString());
                viewModel.vin.set(vinInput.getText().toString());
                viewModel.validate();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ValidateUserViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof ValidateUserViewModel) {
            setViewModel((ValidateUserViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
