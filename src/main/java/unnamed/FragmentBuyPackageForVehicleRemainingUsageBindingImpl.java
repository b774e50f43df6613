/*
 * Keeps the RemainingUsageViewModel it is given but never reads it while binding. setViewModel
 * stores the model and requests a rebind, and executeBindings only clears the dirty flag, so the
 * pager and indicator get nothing from the model through this class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_buy_package_for_vehicle_remaining_usage.xml that the data-binding mapper builds. */
public class FragmentBuyPackageForVehicleRemainingUsageBindingImpl extends FragmentBuyPackageForVehicleRemainingUsageBinding {

    private boolean dirty;

    public FragmentBuyPackageForVehicleRemainingUsageBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(RemainingUsageViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Matching uses the value's type alone, so variableId is ignored; any other value,
        // including null, returns false.
        if (value instanceof RemainingUsageViewModel) {
            setViewModel((RemainingUsageViewModel) value);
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
