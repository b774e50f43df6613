/*
 * Forwards taps on the picker field to MobileLeadViewModel and mirrors the view model's
 * customer-text LiveData into that field, observed in one local slot. onFieldChange requests a
 * rebind when that LiveData changes. executeBindings re-registers the LiveData and sets both the
 * field's text and its visibility from one read of the value.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_end_to_end_lead.xml that the data-binding mapper builds. */
public class FragmentEndToEndLeadBindingImpl extends FragmentEndToEndLeadBinding {

    /**
     * The single slot, within the count of 1 passed to super.
     */
    private static final int FIELD_CUSTOMER_TEXT = 0;

    private boolean dirty;

    public FragmentEndToEndLeadBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 1);
        // A tap before setViewModel is dropped, not forwarded.
        pickerInput.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onPickerClick();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MobileLeadViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof MobileLeadViewModel) {
            setViewModel((MobileLeadViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * The picker shows the chosen customer; it is hidden until there is one.
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        MobileLeadViewModel vm = mViewModel;
        if (vm == null) {
            // Without a view model the picker keeps its layout state; setViewModel later forces a
            // full pass.
            return;
        }
        updateLiveDataRegistration(FIELD_CUSTOMER_TEXT, vm.getCustomerText());
        String text = vm.getCustomerText().getValue();
        // Null is written too, so a cleared customer also empties the field, and text and
        // visibility always come from the same value.
        pickerInput.setText(text);
        // Only null hides the field; any non-null text shows it.
        pickerInput.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == FIELD_CUSTOMER_TEXT) {
            dirty = true;
            return true;
        }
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
