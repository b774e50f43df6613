/*
 * Binding of the payment-order PDF viewer dialog, holding its toolbar, page list, and accept and
 * reject buttons. The views are looked up once by id in the constructor, and inflate creates the
 * layout through DataBindingUtil, which returns the mapper's concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/dialog_payment_order_pdf_viewer.xml (stands in for the data-binding compiler's output). */
public abstract class DialogPaymentOrderPdfViewerBinding extends ViewDataBinding {

    public final View toolbar;
    public final RecyclerView recyclerView;
    public final Button positiveButton;
    public final Button negativeButton;

    protected DialogPaymentOrderPdfViewerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById returns null for an id missing from the inflated layout, so these fields
        // can be null.
        toolbar = root.findViewById(R.id.layout_pdf_viewer_toolbar);
        recyclerView = root.findViewById(R.id.rv_pdf_viewer);
        positiveButton = root.findViewById(R.id.btn_pdf_viewer_accept);
        negativeButton = root.findViewById(R.id.btn_pdf_viewer_reject);
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the inflated view to root.
     */
    public static DialogPaymentOrderPdfViewerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_payment_order_pdf_viewer, root, attachToRoot);
    }
}
