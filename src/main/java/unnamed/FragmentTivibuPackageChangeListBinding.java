/*
 * Exposes the package change screen's views: a pending-order block with its name and date texts,
 * and the package list. The binding takes no variables and observes nothing, so these views are
 * filled directly through the public fields, and a binding pass only resets the pending flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_tivibu_package_change_list.xml (stands in for the data-binding compiler's output). */
public class FragmentTivibuPackageChangeListBinding extends ViewDataBinding {

    public final View pendingOrder;
    public final TextView pendingName;
    public final TextView pendingDate;
    public final RecyclerView packageList;

    private boolean dirty;

    public FragmentTivibuPackageChangeListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The view ids differ from the field names, so renaming an id in the layout needs the
        // matching id changed here.
        pendingOrder = root.findViewById(R.id.tivibuPendingOrder);
        pendingName = root.findViewById(R.id.txtTivibuPendingName);
        pendingDate = root.findViewById(R.id.txtTivibuPendingDate);
        packageList = root.findViewById(R.id.tivibuPackageList);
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
