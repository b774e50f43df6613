/*
 * Finds the list of the special-for-me screen and keeps a SpecialForMeViewModel given through
 * setViewModel, which is the only way in because setVariable takes nothing. The dirty flag, set by
 * invalidateAll and cleared by executeBindings, is its only binding state.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_special_for_me.xml (stands in for the data-binding compiler's output). */
public class ActivitySpecialForMeBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    private SpecialForMeViewModel viewModel;
    private boolean dirty;

    public ActivitySpecialForMeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The list gets no layout manager here, so whoever attaches an adapter must also set one
        // before rows can show.
        recyclerView = root.findViewById(R.id.recyclerView);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(SpecialForMeViewModel viewModel) {
        // The model is only stored; no view changes and no rebind follow.
        this.viewModel = viewModel;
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
