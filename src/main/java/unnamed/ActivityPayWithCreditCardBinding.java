/*
 * Keeps the card form and a PaymentViewModel in step in both directions. Typing writes the model's
 * card number, expiry and cvv fields through text watchers, and the checkbox writes saveCard.
 * executeBindings registers those four observables in slots 0 to 3 and copies their values back
 * into the views. Every write on either side is compared with the current value first, so a change
 * makes one round trip through onFieldChange and a rebind instead of looping.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_pay_with_credit_card.xml (stands in for the data-binding compiler's output). */
public class ActivityPayWithCreditCardBinding extends ViewDataBinding {

    private static final int FIELD_CARD_NUMBER = 0;
    private static final int FIELD_EXPIRY_DATE = 1;
    private static final int FIELD_CVV = 2;
    private static final int FIELD_SAVE_CARD = 3;

    public final RecyclerView recyclerView;
    public final EditText cardNumberInput;
    public final EditText expiryInput;
    public final EditText cvvInput;
    public final CheckBox saveCardCheckBox;
    public final Button payButton;

    private PaymentViewModel viewModel;
    private boolean dirty;

    public ActivityPayWithCreditCardBinding(DataBindingComponent component, View root) {
        // Four observed slots, from FIELD_CARD_NUMBER to FIELD_SAVE_CARD.
        super(component, root, 4);
        recyclerView = root.findViewById(R.id.recycler_view);
        cardNumberInput = root.findViewById(R.id.card_number_input);
        expiryInput = root.findViewById(R.id.expiry_input);
        cvvInput = root.findViewById(R.id.cvv_input);
        saveCardCheckBox = root.findViewById(R.id.save_card_check_box);
        payButton = root.findViewById(R.id.pay_button);
        // Watchers are added once here; each looks up the model's field at the time of the change,
        // so a model set later is still written.
        bindTwoWay(cardNumberInput, FIELD_CARD_NUMBER);
        bindTwoWay(expiryInput, FIELD_EXPIRY_DATE);
        bindTwoWay(cvvInput, FIELD_CVV);
        saveCardCheckBox.setOnCheckedChangeListener((button, checked) -> {
            // Compared first so the setChecked in executeBindings does not write the same value
            // back.
            if (viewModel != null && viewModel.getSaveCard().get() != checked) {
                viewModel.getSaveCard().set(checked);
            }
        });
        payButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onPayClick();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public PaymentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof PaymentViewModel) {
            setViewModel((PaymentViewModel) value);
            return true;
        }
        return false;
    }

    private ObservableField<String> field(int fieldId) {
        // Maps a slot to the model's text field; any id other than 0 or 1, such as 2, gives the
        // cvv. It reads viewModel, so callers check it for null first.
        switch (fieldId) {
            case FIELD_CARD_NUMBER:
                return viewModel.getCardNumber();
            case FIELD_EXPIRY_DATE:
                return viewModel.getExpiryDate();
            default:
                return viewModel.getCvv();
        }
    }

    /**
     * What is typed goes into the view model's field; the field's value is shown in executeBindings.
     */
    private void bindTwoWay(EditText input, int fieldId) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Equal text is not written back, so the setText in show, which fires this
                // watcher, does not set the field again.
                if (viewModel != null && !s.toString().equals(field(fieldId).get())) {
                    field(fieldId).set(s.toString());
                }
            }
        });
    }

    private static void show(EditText input, String value) {
        // A null field shows as an empty input.
        String text = value == null ? "" : value;
        // Setting only on a difference leaves the text and cursor alone while the user types.
        if (!text.equals(input.getText().toString())) {
            input.setText(text);
        }
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        PaymentViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registration comes before reading so later changes to any field mark the binding dirty.
        updateRegistration(FIELD_CARD_NUMBER, vm.getCardNumber());
        updateRegistration(FIELD_EXPIRY_DATE, vm.getExpiryDate());
        updateRegistration(FIELD_CVV, vm.getCvv());
        updateRegistration(FIELD_SAVE_CARD, vm.getSaveCard());
        show(cardNumberInput, vm.getCardNumber().get());
        show(expiryInput, vm.getExpiryDate().get());
        show(cvvInput, vm.getCvv().get());
        if (saveCardCheckBox.isChecked() != vm.getSaveCard().get()) {
            saveCardCheckBox.setChecked(vm.getSaveCard().get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot is handled the same way: mark the binding dirty and return true for a rebind.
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
