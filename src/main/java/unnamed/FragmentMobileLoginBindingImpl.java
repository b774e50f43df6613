/*
 * Connects the login buttons to the model and keeps the login button's enabled state in step with
 * a LiveData that the model exposes. The click listeners read the model field at tap time, so they
 * are set once in the constructor and keep working after setViewModel swaps the model. Each
 * executeBindings registers that LiveData in slot 0. A change arrives through onFieldChange, which
 * marks the binding dirty so the library runs another pass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_mobile_login.xml that the data-binding mapper builds. */
public class FragmentMobileLoginBindingImpl extends FragmentMobileLoginBinding {

    /**
     * This is the slot index for the LiveData from getPasswordEnabled. It must stay below the
     * count of 1 passed to the parent constructor.
     */
    private static final int FIELD_PASSWORD_ENABLED = 0;

    private boolean dirty;

    public FragmentMobileLoginBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 1);
        getPasswordButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                // The phone text is read at tap time, not when the listener is set.
                mViewModel.requestPassword(phoneEditText.getText().toString());
            }
        });
        loginButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.login(phoneEditText.getText().toString(), passwordEditText.getText().toString());
            }
        });
        otherLinesButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.openOtherLines();
            }
        });
        applyButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.openLeadMenu();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MobileLoginViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The id is ignored, so any model instance is taken. Null or any other type returns false
        // and leaves the current model in place.
        if (value instanceof MobileLoginViewModel) {
            setViewModel((MobileLoginViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * The login button is disabled while a login request runs.
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        MobileLoginViewModel vm = mViewModel;
        // With no model, the button keeps whatever state it last had.
        if (vm == null) {
            return;
        }
        updateLiveDataRegistration(FIELD_PASSWORD_ENABLED, vm.getPasswordEnabled());
        Boolean running = vm.getPasswordEnabled().getValue();
        // A value of true disables the button, so true gives setEnabled(false). False, or no value
        // yet (null), leaves it enabled.
        loginButton.setEnabled(running == null || !running);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the LiveData slot causes a rebind, and other slots report no change.
        if (localFieldId == FIELD_PASSWORD_ENABLED) {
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
