/*
 * Binds the credit card layout in two directions. Typing into the card number, expiry and cvv
 * views writes to the view model through watchers, and rebinds write only the amount and submit
 * button texts back to the views. The watchers are added in the constructor but fetch the view
 * model on each change through a supplier, which gives null until setViewModel is called.
 * setViewModel then invalidates the binding so the new texts show.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.obvevex.AveaOIM.R;

/** Binding of layout/layout_credit_card_info.xml (stands in for the data-binding compiler's output). */
public class LayoutCreditCardInfoBinding extends ViewDataBinding {

    public final TextView amountText;
    public final EditText cardNumberInput;
    public final MonthYearTextView expiryInput;
    public final EditText cvvInput;
    public final View payButton;
    public final Button submitButton;
    private PaymentViewModel viewModel;
    private boolean dirty;

    public LayoutCreditCardInfoBinding(DataBindingComponent component, View root) {
        // 2 is the number of observed fields, which are the amount and button texts registered in
        // executeBindings.
        super(component, root, 2);
        root.setTag(null);
        setRootTag(root);
        amountText = root.findViewById(R.id.tv_payment_amount);
        cardNumberInput = root.findViewById(R.id.et_card_number);
        expiryInput = root.findViewById(R.id.tv_expiry_date);
        cvvInput = root.findViewById(R.id.et_cvv);
        // payButton is the btn_nfc view, held as a plain View. The bound text goes to
        // submitButton.
        payButton = root.findViewById(R.id.btn_nfc);
        submitButton = root.findViewById(R.id.btn_submit_payment);
        cardNumberInput.addTextChangedListener(FragmentPaymentOrderSetUpBinding.writeTo(() -> viewModel == null ? null : viewModel.getCardNumber()));
        expiryInput.addTextChangedListener(FragmentPaymentOrderSetUpBinding.writeTo(() -> viewModel == null ? null : viewModel.getExpiryDate()));
        cvvInput.addTextChangedListener(FragmentPaymentOrderSetUpBinding.writeTo(() -> viewModel == null ? null : viewModel.getCvv()));
        invalidateAll();
    }

    /** The card payment's view model: the card fields write into it; it gives the amount and button text. */
    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            // Registering both texts makes a change to either one reach onFieldChange. The card
            // fields are not registered, so model changes to them never flow back into the inputs.
            updateRegistration(0, viewModel.getAmountText());
            updateRegistration(1, viewModel.getButtonText());
            amountText.setText(viewModel.getAmountText().get());
            submitButton.setText(viewModel.getButtonText().get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any registered change marks the whole binding dirty, and the next executeBindings
        // rewrites both texts.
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
