/*
 * Holds the views of one bulk-invoice row, and setBill fills its three text views straight from a
 * BillInfoBean. The binding machinery does nothing here: no variables are accepted, field changes
 * are ignored, and executeBindings only clears the pending flag that invalidateAll sets.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BillInfoBean;

/** Binding of layout/item_bulk_invoice.xml (stands in for the data-binding compiler's output). */
public class ItemBulkInvoiceBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView monthText;
    public final TextView dueDateText;
    public final TextView amountText;
    protected BillInfoBean bill;
    /**
     * True from invalidateAll until executeBindings runs; hasPendingBindings reports it.
     */
    private boolean dirty;

    public ItemBulkInvoiceBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        checkBox = root.findViewById(R.id.cb_bulk_invoice);
        monthText = root.findViewById(R.id.tv_bulk_invoice_month);
        dueDateText = root.findViewById(R.id.tv_bulk_invoice_due_date);
        amountText = root.findViewById(R.id.tv_bulk_invoice_amount);
        // Clears any tag so setRootTag can mark the root as belonging to this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemBulkInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil, so the returned object is whatever binding the library
        // maps to this layout.
        return DataBindingUtil.inflate(inflater, R.layout.item_bulk_invoice, root, attachToRoot);
    }

    /**
     * Writes the texts at once instead of on the next rebind; a null value throws before any text
     * view changes.
     */
    public void setBill(BillInfoBean value) {
        this.bill = value;
        monthText.setText(value.getMonthName());
        dueDateText.setText(value.getDueDate());
        amountText.setText(value.getBillAmountDisplay());
    }

    public BillInfoBean getBill() {
        return bill;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
