/*
 * Shared base for bindings whose subclasses find their views, keep one variable and fill the views
 * in bind. A dirty flag records whether a pass is due: invalidateAll and field changes set it, and
 * executeBindings clears it before it calls bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the network-service screens' bindings share (stands in for the data-binding compiler's
 * output): the root's tag, and a rebind whenever a registered observable changes. Subclasses find
 * their views, keep their variable and fill the views in {@link #executeBindings()}.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    private boolean dirty;

    protected LayoutBinding(DataBindingComponent component, View root, int observableCount) {
        super(component, root, observableCount);
    }

    /** Call at the end of the subclass constructor, once the views are found. */
    protected void bindRoot(View root) {
        root.setTag(null);
        setRootTag(root);
        // The rebind requested here calls bind, which reads the views, so they must be found
        // before this runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        bind();
    }

    /** Fills the views from the variable. */
    protected void bind() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change matters, so it schedules a rebind.
        dirty = true;
        return true;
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

    /**
     * Reads the string resource through the root view's context.
     */
    protected String text(int resId) {
        return getRoot().getContext().getString(resId);
    }
}
