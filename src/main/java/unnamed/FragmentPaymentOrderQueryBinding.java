/*
 * Links the payment order query form to a PaymentOrderQueryViewModel: typing in the number field
 * writes into the model's serviceNo, the own and other number buttons call the model and then
 * request a rebind, and the query button only calls the model. The concrete binding reads
 * serviceNo and ownNumber back into the views on each rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_payment_order_query.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPaymentOrderQueryBinding extends ViewDataBinding {

    public final EditText numberInput;
    public final Button ownNumberButton;
    public final Button otherNumberButton;
    public final Button queryButton;
    protected PaymentOrderQueryViewModel viewModel;

    protected FragmentPaymentOrderQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        numberInput = root.findViewById(R.id.et_payment_order_number);
        ownNumberButton = root.findViewById(R.id.btn_payment_order_own_number);
        otherNumberButton = root.findViewById(R.id.btn_payment_order_other_number);
        queryButton = root.findViewById(R.id.btn_payment_order_query);
        // The lambda reads viewModel on every change, so the watcher can be added before any model
        // is set; until one is, typed text is dropped.
        numberInput.addTextChangedListener(FragmentPaymentOrderSetUpBinding.writeTo(
                () -> viewModel == null ? null : viewModel.serviceNo));
    }

    /** The view model: its number fills the field, and the buttons act on it. */
    public void setViewModel(PaymentOrderQueryViewModel viewModel) {
        this.viewModel = viewModel;
        ownNumberButton.setOnClickListener(v -> {
            viewModel.onOwnNumberClicked();
            // The model may change the number and the choice, so a rebind refreshes the field and
            // the buttons' selection.
            invalidateAll();
        });
        otherNumberButton.setOnClickListener(v -> {
            viewModel.onOtherNumberClicked();
            invalidateAll();
        });
        queryButton.setOnClickListener(v -> viewModel.onQueryClicked());
        invalidateAll();
    }

    public static FragmentPaymentOrderQueryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_payment_order_query, root, attachToRoot);
    }
}
