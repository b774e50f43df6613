/*
 * Reuses the card payment binding it extends for the bulk invoice payment layout, so all card form
 * views and their behaviour come from that parent. Its setViewModel takes the bulk invoice model
 * and passes what getPayment returns to the parent's setViewModel. inflate yields the mapper's
 * concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.obvevex.AveaOIM.R;

/**
 * Binding of layout/fragment_pay_bulk_invoice.xml, which includes the card payment form: the same
 * views and bindings as the card payment screen (stands in for the data-binding compiler's output).
 */
public abstract class FragmentPayBulkInvoiceBinding extends ActivityPayWithCreditCardBinding {

    protected FragmentPayBulkInvoiceBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static FragmentPayBulkInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bulk_invoice, root, attachToRoot);
    }

    public void setViewModel(PayBulkInvoiceViewModel viewModel) {
        setViewModel(viewModel.getPayment());
    }
}
