/*
 * Keeps a phone-number field in two-way sync with a BuyPackageViewModel and shows its query
 * description. The model's phone-number and description observables sit in slots 0 and 1, and a
 * change in either marks the binding dirty and reruns executeBindings, which copies them into the
 * views. Typing flows back through the text watcher. The contact and query buttons forward taps,
 * and setViewModel or setVariable forces a full rebind.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_buy_package_with_credit_card.xml (stands in for the data-binding compiler's output). */
public class ActivityBuyPackageWithCreditCardBinding extends ViewDataBinding {

    /**
     * Slot ids for updateRegistration; they must stay below the count 2 passed to super.
     */
    private static final int FIELD_PHONE_NUMBER = 0;
    private static final int FIELD_QUERY_DESCRIPTION = 1;

    public final TextView queryDescriptionText;
    public final EditText phoneNumberInput;
    public final Button contactButton;
    public final Button queryButton;

    private BuyPackageViewModel viewModel;
    private boolean dirty;

    public ActivityBuyPackageWithCreditCardBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        queryDescriptionText = root.findViewById(R.id.query_description_text);
        phoneNumberInput = root.findViewById(R.id.phone_number_input);
        contactButton = root.findViewById(R.id.contact_button);
        queryButton = root.findViewById(R.id.query_button);
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writing back only when the text differs from the model stops the setText in
                // executeBindings from echoing into setPhoneNumber again.
                if (viewModel != null && !s.toString().equals(viewModel.getPhoneNumber().get())) {
                    viewModel.setPhoneNumber(s.toString());
                }
            }
        });
        // Taps are ignored until a view model is set.
        contactButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onContactClick();
            }
        });
        queryButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onQueryClick();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(BuyPackageViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public BuyPackageViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any BuyPackageViewModel, whatever the variableId.
        if (value instanceof BuyPackageViewModel) {
            setViewModel((BuyPackageViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        BuyPackageViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registering on each pass moves the observers onto the current model's fields after a
        // swap.
        updateRegistration(FIELD_PHONE_NUMBER, vm.getPhoneNumber());
        updateRegistration(FIELD_QUERY_DESCRIPTION, vm.getQueryDescription());
        // A null number counts as empty text, so the comparison below cannot hit null.
        String number = vm.getPhoneNumber().get() == null ? "" : vm.getPhoneNumber().get();
        // The text is reset only when it differs, which keeps the caret where the user is typing;
        // after a reset the caret goes to the end.
        if (!number.equals(phoneNumberInput.getText().toString())) {
            phoneNumberInput.setText(number);
            phoneNumberInput.setSelection(phoneNumberInput.getText().length());
        }
        // A null description keeps the previous text.
        if (vm.getQueryDescription().get() != null) {
            queryDescriptionText.setText(vm.getQueryDescription().get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in either slot only marks dirty; returning true makes the framework schedule a
        // rebind.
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
