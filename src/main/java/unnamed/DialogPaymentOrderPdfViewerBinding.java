package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_payment_order_pdf_viewer.xml (stands in for the data-binding compiler's output). */
public abstract class DialogPaymentOrderPdfViewerBinding extends ViewDataBinding {

    protected DialogPaymentOrderPdfViewerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
