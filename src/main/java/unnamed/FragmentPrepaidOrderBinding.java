/*
 * Exposes the prepaid order list and its button and carries a PrepaidOrderViewModel; nothing is
 * bound from the model, so rebind passes only clear the pending flag, and setting up the list and
 * the button is left to whoever holds the binding.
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

/** Binding of layout/fragment_prepaid_order.xml (stands in for the data-binding compiler's output). */
public class FragmentPrepaidOrderBinding extends ViewDataBinding {

    public final RecyclerView recycler;
    public final Button button;
    protected PrepaidOrderViewModel viewModel;
    /**
     * Set by invalidateAll and cleared at the start of executeBindings.
     */
    private boolean dirty;

    public FragmentPrepaidOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recycler = root.findViewById(R.id.rv_prepaid_order);
        button = root.findViewById(R.id.btn_prepaid_order);
        // Clears the root's tag and registers this binding on the root, then schedules the first
        // pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPrepaidOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid_order, root, attachToRoot);
    }

    public void setViewModel(PrepaidOrderViewModel value) {
        // Stores the model without requesting a rebind, as executeBindings reads nothing from it.
        this.viewModel = value;
    }

    public PrepaidOrderViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are handled here, so every id returns false.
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
