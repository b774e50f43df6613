/*
 * On each rebind copies the model's number into the field and marks exactly one of the own and
 * other number buttons as selected.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_payment_order_query.xml that the data-binding mapper builds. */
public class FragmentPaymentOrderQueryBindingImpl extends FragmentPaymentOrderQueryBinding {

    private boolean dirty;

    public FragmentPaymentOrderQueryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            String number = viewModel.serviceNo.get();
            // Skipping an equal value keeps setText from firing the watcher again and from moving
            // the caret while the user types; a null number never equals the text, so the field is
            // set again on every pass.
            if (!numberInput.getText().toString().equals(number)) {
                numberInput.setText(number);
            }
            // ownNumber true selects the own number button, false selects the other one.
            ownNumberButton.setSelected(viewModel.ownNumber.get());
            otherNumberButton.setSelected(!viewModel.ownNumber.get());
        }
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
