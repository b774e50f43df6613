/*
 * Exposes the guest bill list, count text, total text and pay button as public fields, each found
 * once by id. Nothing is bound from a variable, so the caller fills these views. The dirty flag
 * only marks a pending rebind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_guest_bill_list.xml (stands in for the data-binding compiler's output). */
public class ActivityGuestBillListBinding extends ViewDataBinding {

    public final RecyclerView billRecyclerView;
    public final TextView countText;
    public final TextView totalText;
    public final Button payButton;
    private boolean dirty;

    public ActivityGuestBillListBinding(DataBindingComponent component, View root) {
        // No observable slots.
        super(component, root, 0);
        billRecyclerView = root.findViewById(com.obvevex.AveaOIM.R.id.rv_guest_bills);
        countText = root.findViewById(com.obvevex.AveaOIM.R.id.tv_guest_bills_count);
        totalText = root.findViewById(com.obvevex.AveaOIM.R.id.tv_guest_bills_total);
        payButton = root.findViewById(com.obvevex.AveaOIM.R.id.btn_guest_bills_pay);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // All variables are refused, so setting one through the generic API has no effect.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to update; clearing the flag makes hasPendingBindings false until the
        // next invalidateAll.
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
