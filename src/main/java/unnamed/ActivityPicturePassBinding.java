/*
 * Finds the picture pass list and stores a PicturePassViewModel. No variables or observed fields
 * are set up, so binding only clears the dirty flag that setViewModel and invalidateAll raise.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_picture_pass.xml (stands in for the data-binding compiler's output). */
public class ActivityPicturePassBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    private PicturePassViewModel viewModel;
    private boolean dirty;

    public ActivityPicturePassBinding(DataBindingComponent component, View root) {
        // No observed slots, so onFieldChange is never given a field.
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PicturePassViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every value is refused here, so the model is set only through setViewModel.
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
        // dirty is set before requestRebind so hasPendingBindings reports the pending work at
        // once.
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
