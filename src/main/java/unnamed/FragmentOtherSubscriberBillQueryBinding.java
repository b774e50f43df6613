/*
 * Holds the two input fields of the other-subscriber bill query layout, found by id at
 * construction, and wires the query button once a model is supplied. No observable slots are
 * reserved (count 0), so nothing is rebound automatically.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_other_subscriber_bill_query.xml (stands in for the data-binding compiler's output),
 * as the other subscriber's bill query reads it: etIdentificationNo the identification number,
 * etCaptcha the captcha; its query button asks the model for that customer's bills.
 */
public abstract class FragmentOtherSubscriberBillQueryBinding extends ViewDataBinding {

    public final EditText etIdentificationNo;
    public final EditText etCaptcha;

    protected FragmentOtherSubscriberBillQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        etIdentificationNo = root.findViewById(R.id.et_identification_no);
        etCaptcha = root.findViewById(R.id.et_captcha);
    }

    /** The screen's model. */
    public void setViewModel(OtherSubscriberBillQueryViewModel viewModel) {
        // The button is looked up on each call rather than kept in a field. Each call replaces the
        // previous listener, so the last model set receives the taps, and both fields are read at
        // tap time.
        getRoot().findViewById(R.id.btn_query).setOnClickListener(v ->
                viewModel.query(etIdentificationNo.getText().toString(), etCaptcha.getText().toString()));
    }
}
