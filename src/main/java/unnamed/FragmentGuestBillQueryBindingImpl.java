/*
 * Wires the form's two buttons to the view model on each rebind: setViewModel stores it and
 * invalidates, and the next executeBindings installs listeners that call it.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_guest_bill_query.xml that the data-binding mapper builds. */
public class FragmentGuestBillQueryBindingImpl extends FragmentGuestBillQueryBinding {

    private boolean dirty;

    public FragmentGuestBillQueryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(GuestBillViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable, so setViewModel is the only way to supply the model.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Copies the field to a local so the listeners capture the view model present at bind
        // time; a later setViewModel takes effect only after its own rebind.
        GuestBillViewModel viewModel = mViewModel;
        // With no view model both listeners are set to null, so clicks on either button do
        // nothing.
        submitButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSubmitClicked());
        contactButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onContactPickClicked());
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
