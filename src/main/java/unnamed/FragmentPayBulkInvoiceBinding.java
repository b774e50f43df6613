package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_pay_bulk_invoice.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPayBulkInvoiceBinding extends ViewDataBinding {

    protected FragmentPayBulkInvoiceBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static FragmentPayBulkInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bulk_invoice, root, attachToRoot);
    }
}
