/*
 * Forwards taps on the reset button to the current LineResetViewModel. Setting the model stores it
 * and schedules a rebind, but executeBindings only clears the pending flag, because the listener
 * does not depend on the bind pass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_line_reset.xml that the data-binding mapper builds. */
public class FragmentLineResetBindingImpl extends FragmentLineResetBinding {

    private boolean dirty;

    public FragmentLineResetBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // Checks mViewModel at click time, so a tap before any model is set is ignored and later
        // models are picked up without rebinding.
        resetButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onResetClick();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(LineResetViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any LineResetViewModel is accepted whatever the variableId; other values return false.
        if (value instanceof LineResetViewModel) {
            setViewModel((LineResetViewModel) value);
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
