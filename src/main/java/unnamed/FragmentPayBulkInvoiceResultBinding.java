package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_pay_bulk_invoice_result.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPayBulkInvoiceResultBinding extends ViewDataBinding {

    protected FragmentPayBulkInvoiceResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
