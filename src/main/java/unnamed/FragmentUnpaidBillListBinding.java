/*
 * Looks up the unpaid-bill views once and connects the pay button to the model. setViewModel
 * stores the model and calls invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings then clears the flag and sets the pay listener from the stored model, so the
 * button is connected only after a binding pass has run. The list and text views are never written
 * by this binding.
 */
package unnamed;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_unpaid_bill_list.xml (stands in for the data-binding compiler's output), as the
 * home-internet unpaid bills screen reads it: lvUnpaidBills the bill list, txtFullName the name,
 * txtServiceNo the service number, txtBillNo the account number;
 * the pay button pays the chosen bills through the model.
 */
public class FragmentUnpaidBillListBinding extends ViewDataBinding {

    public final ListView lvUnpaidBills;
    public final TextView txtFullName;
    public final TextView txtServiceNo;
    public final TextView txtBillNo;
    public final Button payButton;
    /**
     * Read only in executeBindings; while it is null the pay button has no listener.
     */
    private InternetUnpaidBillListViewModel viewModel;
    private boolean dirty;

    public FragmentUnpaidBillListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
        lvUnpaidBills = root.findViewById(R.id.lv_unpaid_bills);
        txtFullName = root.findViewById(R.id.txt_full_name);
        txtServiceNo = root.findViewById(R.id.txt_service_no);
        txtBillNo = root.findViewById(R.id.txt_bill_no);
        payButton = root.findViewById(R.id.btn_pay);
        invalidateAll();
    }

    /** The screen's model. */
    public void setViewModel(InternetUnpaidBillListViewModel viewModel) {
        this.viewModel = viewModel;
        // This is what makes the new model's pay listener appear at the next binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // The local fixes the model this pass saw, and a null model removes the listener instead
        // of leaving an old one in place.
        InternetUnpaidBillListViewModel current = viewModel;
        payButton.setOnClickListener(current == null ? null : v -> current.pay());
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
