/*
 * Binds the payment order card form to a PaymentOrderSetUpViewModel in both directions. Watchers
 * added in the constructor copy each card field's text into the model's matching field, finding
 * the model afresh on every change, while executeBindings writes the title and card values from
 * the model into the views. The binding has no local observable fields, so model changes reach the
 * views only when setViewModel or invalidateAll schedules a pass.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.obvevex.AveaOIM.R;

/**
 * Binding of layout/fragment_payment_order_set_up.xml, the card form of a payment order: the card
 * fields write into the view model's fields as they change.
 */
public class FragmentPaymentOrderSetUpBinding extends ViewDataBinding {

    public final TextView titleText;
    public final EditText cardNumberInput;
    public final MonthYearTextView expiryDateInput;
    public final EditText cvvInput;
    public final View scanCardButton;
    public final Button submitButton;
    /**
     * Null until setViewModel; the watchers and executeBindings both check it.
     */
    private PaymentOrderSetUpViewModel viewModel;
    private boolean dirty;

    public FragmentPaymentOrderSetUpBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.tv_payment_order_title);
        cardNumberInput = root.findViewById(R.id.et_card_number);
        expiryDateInput = root.findViewById(R.id.tv_expiry_date);
        cvvInput = root.findViewById(R.id.et_cvv);
        scanCardButton = root.findViewById(R.id.btn_nfc);
        submitButton = root.findViewById(R.id.btn_submit_payment_order);
        cardNumberInput.addTextChangedListener(writeTo(() -> viewModel == null ? null : viewModel.cardNumber));
        expiryDateInput.addTextChangedListener(writeTo(() -> viewModel == null ? null : viewModel.expiryDate));
        cvvInput.addTextChangedListener(writeTo(() -> viewModel == null ? null : viewModel.cvv));
        invalidateAll();
    }

    public static FragmentPaymentOrderSetUpBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.fragment_payment_order_set_up, container, attachToRoot);
        // When attached, LayoutInflater.inflate returns the container rather than the new view, so
        // the inflated root is the container's last child; e.g. a container with two children
        // before holds three after, and index 2 is taken.
        if (attachToRoot && container != null) {
            root = container.getChildAt(container.getChildCount() - 1);
        }
        // Built directly with a null binding component instead of through DataBindingUtil.
        return new FragmentPaymentOrderSetUpBinding(null, root);
    }

    /**
     * Supplies the field to write to at the moment of a change; may return null when there is no
     * target.
     */
    interface FieldSource {
        ObservableField<String> field();
    }

    static TextWatcher writeTo(FieldSource source) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resolved on each change, so a model set or replaced later is picked up, and a
                // null field drops the text.
                ObservableField<String> field = source.field();
                if (field != null) {
                    field.set(s.toString());
                }
            }
        };
    }

    public void setViewModel(PaymentOrderSetUpViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public PaymentOrderSetUpViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            titleText.setText(viewModel.pageTitle.get());
            // Each setText here fires that field's watcher, which writes the shown text back into
            // the model field.
            cardNumberInput.setText(viewModel.cardNumber.get());
            if (!TextUtils.isEmpty(viewModel.expiryDate.get())) {
                // an empty value keeps the field's label (the layout's text, not a hint)
                expiryDateInput.setText(viewModel.expiryDate.get());
            }
            cvvInput.setText(viewModel.cvv.get());
        }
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
