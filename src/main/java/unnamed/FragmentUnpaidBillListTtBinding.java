/*
 * Finds the bill list and the cancel and pay buttons by id and keeps a model reference, but binds
 * no view. executeBindings only clears the dirty flag, so listeners and list contents are not set
 * through this class. setViewModel stores the model and marks the binding dirty.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.ListView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_unpaid_bill_list_tt.xml (stands in for the data-binding compiler's output). */
public class FragmentUnpaidBillListTtBinding extends ViewDataBinding {

    public final ListView billList;
    public final Button cancelButton;
    public final Button payButton;
    private UnpaidBillListViewModel viewModel;
    private boolean dirty;

    public FragmentUnpaidBillListTtBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
        billList = root.findViewById(R.id.lv_unpaid_bills);
        cancelButton = root.findViewById(R.id.btn_unpaid_bills_cancel);
        payButton = root.findViewById(R.id.btn_unpaid_bills_pay);
        invalidateAll();
    }

    public void setViewModel(UnpaidBillListViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A binding pass changes no view; it only lets hasPendingBindings return false again.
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
