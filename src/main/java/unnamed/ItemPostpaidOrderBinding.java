/*
 * Binds the postpaid order row, which has no variables and keeps no views; the constructor tags
 * the root with the binding and calls invalidateAll to schedule the first pass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/item_postpaid_order.xml (stands in for the data-binding compiler's output). */
public class ItemPostpaidOrderBinding extends ViewDataBinding {

    private boolean dirty;

    public ItemPostpaidOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable exists, so any id is declined.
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
        // True between an invalidateAll and the next pass.
        return dirty;
    }
}
