/*
 * Forwards construction only, so every view and all binding behaviour of the bulk invoice layout
 * are inherited.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_pay_bulk_invoice.xml that the data-binding mapper builds. */
public class FragmentPayBulkInvoiceBindingImpl extends FragmentPayBulkInvoiceBinding {

    public FragmentPayBulkInvoiceBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
