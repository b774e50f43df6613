/*
 * Provides the guest operations screen's story-bar container and main RecyclerView, both found by
 * id at construction. No variables or observables are bound, so the caller supplies the content.
 * invalidateAll and executeBindings only set and clear the pending flag.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_guest_operation.xml (stands in for the data-binding compiler's output). */
public class ActivityGuestOperationBinding extends ViewDataBinding {

    /** The story bar's container (holds R.id.storyly_view). */
    public final View storylyLayout;
    public final RecyclerView recyclerView;

    private boolean dirty;

    public ActivityGuestOperationBinding(DataBindingComponent component, View root) {
        // No observable slots.
        super(component, root, 0);
        storylyLayout = root.findViewById(R.id.storyly_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to copy; this only clears the pending flag.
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
