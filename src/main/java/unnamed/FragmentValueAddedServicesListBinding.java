/*
 * Holds the value-added services list's sort bar, sort and filter buttons, the layout meant for
 * service rows, and the empty-state text, all found by id in the constructor. No variable or model
 * is bound, and the binding writes none of these views. A binding pass only clears the dirty flag
 * that hasPendingBindings reports.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_value_added_services_list.xml (stands in for the data-binding compiler's output). */
public class FragmentValueAddedServicesListBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so only View methods such as visibility are reachable without a cast.
     */
    public final View sortBar;
    public final TextView sortButton;
    public final TextView filterButton;
    public final LinearLayout servicesLayout;
    public final TextView emptyText;

    private boolean dirty;

    public FragmentValueAddedServicesListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        sortBar = root.findViewById(R.id.vas_sort_bar);
        sortButton = root.findViewById(R.id.vas_sort_button);
        filterButton = root.findViewById(R.id.vas_filter_button);
        servicesLayout = root.findViewById(R.id.vas_services_layout);
        emptyText = root.findViewById(R.id.vas_empty_text);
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
