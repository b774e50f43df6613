/*
 * Links the credentials form to CredentialsViewModel. Taps on the date field and the continue
 * button go to the view model. The view model's identity number and birth-date text are observed
 * in two local slots and written back into the fields. onFieldChange records which slot changed,
 * and executeBindings uses that record. The birth date is rewritten whenever it differs; the
 * identity number is rewritten only after invalidateAll or a change of its own LiveData. A
 * birth-date update therefore never overwrites what the user has typed into the identity field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_end_to_end_credentials.xml that the data-binding mapper builds. */
public class FragmentEndToEndCredentialsBindingImpl extends FragmentEndToEndCredentialsBinding {

    /**
     * Slot indices for updateLiveDataRegistration; both must stay below the 2 passed to super in
     * the constructor.
     */
    private static final int FIELD_IDENTITY_NO = 0;
    private static final int FIELD_BIRTH_DATE = 1;

    private boolean dirty;
    /**
     * True only after invalidateAll or a change to the identity LiveData; a birth-date change
     * alone leaves it false.
     */
    private boolean identityDirty;

    public FragmentEndToEndCredentialsBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 2);
        dateInput.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onDateClick();
            }
        });
        // The text is trimmed before it reaches onContinue, so " 123 " is passed as "123"; the
        // field keeps what was typed.
        continueButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onContinue(input.getText().toString().trim());
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CredentialsViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof CredentialsViewModel) {
            setViewModel((CredentialsViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Fills the identity number and the birth date the view model has.
     */
    @Override
    protected void executeBindings() {
        // The identity flag is copied and both flags are cleared before any view is written. A
        // change that arrives while the fields are being set then marks the binding dirty again
        // instead of being lost.
        boolean bindIdentity = identityDirty;
        dirty = false;
        identityDirty = false;
        CredentialsViewModel vm = mViewModel;
        // With no view model nothing is observed; a later setViewModel calls invalidateAll, which
        // raises both flags again.
        if (vm == null) {
            return;
        }
        // Registration is refreshed on every pass, so a new view model's LiveData take over the
        // same slots from the old ones.
        updateLiveDataRegistration(FIELD_IDENTITY_NO, vm.getIdentityNo());
        updateLiveDataRegistration(FIELD_BIRTH_DATE, vm.getBirthDateText());
        if (bindIdentity) {
            setIfChanged(input, vm.getIdentityNo().getValue());
        }
        setIfChanged(dateInput, vm.getBirthDateText().getValue());
    }

    private static void setIfChanged(EditText field, String value) {
        // Null leaves the field's current text alone, and equal text skips setText. This avoids
        // resetting the cursor or firing text watchers needlessly; e.g. a field holding "1990"
        // given "1990" is untouched.
        if (value != null && !TextUtils.equals(field.getText(), value)) {
            field.setText(value);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the library for a rebind; ids outside the two slots return false.
        if (localFieldId == FIELD_IDENTITY_NO || localFieldId == FIELD_BIRTH_DATE) {
            dirty = true;
            // The OR keeps an earlier identity change pending. If the identity changes and then
            // the birth date changes before the rebind, the flag stays true.
            identityDirty |= localFieldId == FIELD_IDENTITY_NO;
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        // A full invalidation lets the next pass overwrite the identity field as well, e.g. right
        // after a new view model is set.
        identityDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
