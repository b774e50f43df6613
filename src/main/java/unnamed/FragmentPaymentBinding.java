package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
        super(component, root, 3);
        etCardNumber = root.findViewById(R.id.et_card_number);
        etExpireDate = root.findViewById(R.id.et_expire_date);
        etCvv = root.findViewById(R.id.et_cvv);
        btnNfc = root.findViewById(R.id.btn_nfc);
        btnPay = root.findViewById(R.id.btn_pay);
    }

    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        TextBinding.onChange(etCardNumber, viewModel.getCardNumber()::set);
        TextBinding.onChange(etExpireDate, viewModel.getExpiryDate()::set);
        TextBinding.onChange(etCvv, viewModel.getCvv()::set);
        invalidateAll();
    }
}
