/*
 * Sends purchase-button taps to the model and shows the model's price in the price text, keeping
 * it current through slot 0. Each executeBindings registers the current price observable and reads
 * its value. A change to that observable calls onFieldChange, which marks the binding dirty so the
 * library schedules another pass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_muud_purchase.xml that the data-binding mapper builds. */
public class FragmentMuudPurchaseBindingImpl extends FragmentMuudPurchaseBinding {

    private boolean dirty;

    public FragmentMuudPurchaseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // The model field is read at tap time, so a model set later still receives taps, and taps
        // made before one is set are dropped.
        purchaseButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.purchase();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MuudPurchaseViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any model instance is accepted under any id. Null or any other type returns false.
        if (value instanceof MuudPurchaseViewModel) {
            setViewModel((MuudPurchaseViewModel) value);
            return true;
        }
        return false;
    }

    /** The package's price. */
    @Override
    protected void executeBindings() {
        dirty = false;
        // Without a model, the price text keeps its last value.
        if (viewModel != null) {
            updateRegistration(0, viewModel.price);
            tvMuudPrice.setText(viewModel.price.get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every notification counts as a change, whichever slot or field id it names. Slot 0 is
        // the only one registered.
        dirty = true;
        return true;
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
