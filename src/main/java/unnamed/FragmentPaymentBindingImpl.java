/*
 * Writes the payment model's card fields and pay-button texts into the payment layout's views
 * whenever a rebind runs. It marks itself dirty when any of the three card fields it registers
 * changes. Typed text flows the other way through the listeners that
 * FragmentPaymentBinding.setViewModel installs.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_payment.xml that the data-binding mapper builds. */
public class FragmentPaymentBindingImpl extends FragmentPaymentBinding {

    /**
     * True from an invalidation or a registered change until executeBindings runs;
     * hasPendingBindings reports it.
     */
    private boolean dirty;

    public FragmentPaymentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable is bound by id; the model arrives only through setViewModel.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            // The registrations are made again on each rebind, so a newly set model's fields are
            // the ones that report changes.
            updateRegistration(0, viewModel.getCardNumber());
            updateRegistration(1, viewModel.getExpiryDate());
            updateRegistration(2, viewModel.getCvv());
            TextBinding.set(etCardNumber, viewModel.getCardNumber().get());
            // The expiry text is written only when it differs from what the view shows, so an
            // equal value is not set again.
            if (!viewModel.getExpiryDate().get().equals(etExpireDate.getText().toString())) {
                etExpireDate.setText(viewModel.getExpiryDate().get());
            }
            TextBinding.set(etCvv, viewModel.getCvv().get());
            // Joins the button text and the amount with one space.
            btnPay.setText(viewModel.getButtonText().get() + " " + viewModel.getAmountText().get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
