package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.obvevex.AveaOIM.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_payment.xml (stands in for the data-binding compiler's output): the card fields
 * bound both ways to the payment model's card, the pay button showing its text and total.
 */
public abstract class FragmentPaymentBinding extends ViewDataBinding {

    public final EditText etCardNumber;
    public final MonthYearTextView etExpireDate;
    public final EditText etCvv;
    public final Button btnNfc;
    public final Button btnPay;
    protected PaymentViewModel viewModel;

    protected FragmentPaymentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        etCardNumber = root.findViewById(R.id.et_card_number);
        etExpireDate = root.findViewById(R.id.et_expire_date);
        etCvv = root.findViewById(R.id.et_cvv);
        btnNfc = root.findViewById(R.id.btn_nfc);
        btnPay = root.findViewById(R.id.btn_pay);
    }

    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        bind(etCardNumber, viewModel.getCardNumber());
        bind(etExpireDate, viewModel.getExpiryDate());
        bind(etCvv, viewModel.getCvv());
        invalidateAll();
    }

    private static void bind(TextView view, ObservableField<String> field) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                field.set(s.toString());
            }
        });
    }
}
