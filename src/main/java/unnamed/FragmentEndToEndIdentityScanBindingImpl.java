/*
 * Keeps infoText in step with the info LiveData of IdentityScanViewModel, observed in a single
 * local slot. onFieldChange marks the binding dirty when that LiveData changes. executeBindings
 * then re-registers it and copies its current value into infoText.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_end_to_end_identity_scan.xml that the data-binding mapper builds. */
public class FragmentEndToEndIdentityScanBindingImpl extends FragmentEndToEndIdentityScanBinding {

    /**
     * The only slot, matching the count of 1 passed to super.
     */
    private static final int FIELD_INFO = 0;

    private boolean dirty;

    public FragmentEndToEndIdentityScanBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 1);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(IdentityScanViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof IdentityScanViewModel) {
            setViewModel((IdentityScanViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Shows what the applicant is to do with their card, once it is known.
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        IdentityScanViewModel vm = mViewModel;
        // Nothing is observed without a view model; setViewModel later triggers a full pass
        // through invalidateAll.
        if (vm == null) {
            return;
        }
        // Registering each pass moves the slot to the current view model's LiveData if the view
        // model was replaced.
        updateLiveDataRegistration(FIELD_INFO, vm.getInfo());
        String info = vm.getInfo().getValue();
        // A null value leaves the earlier text showing rather than clearing it; e.g. "a" followed
        // by null still shows "a".
        if (info != null) {
            infoText.setText(info);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == FIELD_INFO) {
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
