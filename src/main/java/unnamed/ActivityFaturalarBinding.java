/*
 * Gives the bill screen its pay button, selected-count and total texts and bill RecyclerView as
 * public fields, each found by id once in the constructor. It binds no variables, so the caller
 * writes the counts and totals itself. inflate builds the binding from the layout through
 * DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_faturalar.xml (stands in for the data-binding compiler's output). */
public class ActivityFaturalarBinding extends ViewDataBinding {

    public final Button payButton;
    public final TextView selectedCountText;
    public final TextView totalAmountText;
    public final RecyclerView billList;
    private boolean dirty;

    public ActivityFaturalarBinding(DataBindingComponent component, View root) {
        // No observable slots, since nothing here is bound from a variable.
        super(component, root, 0);
        payButton = root.findViewById(R.id.btn_faturalar_pay);
        selectedCountText = root.findViewById(R.id.tv_faturalar_selected);
        totalAmountText = root.findViewById(R.id.tv_faturalar_total);
        billList = root.findViewById(R.id.rv_faturalar);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityFaturalarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class at the call site, so the layout must map to
        // this binding or a ClassCastException follows; with attachToRoot true the inflated view
        // is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_faturalar, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then stays false until the next
        // invalidateAll.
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
