/*
 * Binds the contact form's three EditTexts to the view model's ObservableField values in both
 * directions, and forwards the send button to submit. Typing runs a TextWatcher that copies the
 * text into the field the current view model holds. A change to one of those observable fields
 * marks the binding dirty and schedules executeBindings, which copies the values back into the
 * EditTexts. Equality checks on both sides stop an edit from bouncing back and forth. The view
 * model may be set after construction, because each listener looks it up when it fires.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.help_and_support.ContactFormViewModel;

/**
 * Binding of layout/bize_ulasin.xml (stands in for the data-binding compiler's output): the contact
 * form's name, e-mail and message fields, both ways, and its send and call buttons.
 */
public class BizeUlasinBinding extends ViewDataBinding {

    /**
     * Local ids for updateRegistration, 0 to 2. The count of 3 passed to the base constructor must
     * match them.
     */
    private static final int FIELD_NAME = 0;
    private static final int FIELD_EMAIL = 1;
    private static final int FIELD_MESSAGE = 2;

    public final EditText nameField;
    public final EditText emailField;
    public final EditText messageField;
    public final Button sendButton;
    public final Button callButton;

    private ContactFormViewModel mViewModel;
    private boolean dirty;

    public BizeUlasinBinding(DataBindingComponent component, View root) {
        super(component, root, 3);
        nameField = root.findViewById(R.id.et_contact_name);
        emailField = root.findViewById(R.id.et_contact_email);
        messageField = root.findViewById(R.id.et_contact_message);
        sendButton = root.findViewById(R.id.btn_contact_send);
        callButton = root.findViewById(R.id.btn_contact_call);
        // Each supplier reads mViewModel on every edit. The watchers added here therefore follow a
        // view model set later, and write nothing while it is null.
        nameField.addTextChangedListener(writeTo(() -> mViewModel == null ? null : mViewModel.getFullName2()));
        emailField.addTextChangedListener(writeTo(() -> mViewModel == null ? null : mViewModel.getEmail()));
        messageField.addTextChangedListener(writeTo(() -> mViewModel == null ? null : mViewModel.getMessage()));
        sendButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.submit();
            }
        });
        // Clearing the layout tag and then storing this binding as the root's tag lets the
        // data-binding library find the binding from the view; invalidateAll then queues the first
        // executeBindings.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private interface FieldOf {
        ObservableField<String> get();
    }

    private static TextWatcher writeTo(FieldOf field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableField<String> target = field.get();
                // Skipping equal text stops a value that executeBindings just showed from being
                // set again. Setting it again would notify the binding and cause another rebind.
                if (target != null && !s.toString().equals(target.get())) {
                    target.set(s.toString());
                }
            }
        };
    }

    public void setViewModel(ContactFormViewModel viewModel) {
        mViewModel = viewModel;
        // Rebinding moves the three registrations to the new view model's fields and shows its
        // values.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id plays no part in the check: any ContactFormViewModel is accepted, and
        // every other value returns false.
        if (value instanceof ContactFormViewModel) {
            setViewModel((ContactFormViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first, so a field change during the steps below marks the binding
        // dirty again instead of being lost.
        dirty = false;
        ContactFormViewModel vm = mViewModel;
        // With no view model, the fields keep whatever text they already have.
        if (vm == null) {
            return;
        }
        // Registering an id again replaces the listener on the field that id watched before, so
        // only the current view model's fields trigger rebinds.
        updateRegistration(FIELD_NAME, vm.getFullName2());
        updateRegistration(FIELD_EMAIL, vm.getEmail());
        updateRegistration(FIELD_MESSAGE, vm.getMessage());
        show(nameField, vm.getFullName2().get());
        show(emailField, vm.getEmail().get());
        show(messageField, vm.getMessage().get());
    }

    private static void show(EditText field, String value) {
        // A null value counts as empty text. setText runs only on a real difference, so a field
        // the user is typing in does not have its cursor reset by its own echo.
        if (!field.getText().toString().equals(value == null ? "" : value)) {
            field.setText(value);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to any of the three fields needs the same full rebind; returning true asks the
        // base class to schedule it.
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
