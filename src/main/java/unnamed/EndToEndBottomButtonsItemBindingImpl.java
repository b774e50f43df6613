/*
 * Concrete binding for a layout that binds nothing: it accepts no variables and observes no
 * fields. Its only state is a dirty flag, which invalidateAll raises and executeBindings clears;
 * hasPendingBindings reports that flag.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/end_to_end_bottom_buttons_item.xml that the data-binding mapper builds. */
public class EndToEndBottomButtonsItemBindingImpl extends EndToEndBottomButtonsItemBinding {

    private boolean dirty;

    /**
     * Of the root array, only the first view is used as the binding root.
     */
    public EndToEndBottomButtonsItemBindingImpl(DataBindingComponent component, View[] root) {
        super(component, root[0]);
        // Clearing the tag before setRootTag lets ViewDataBinding tag the root with this binding,
        // so the binding can be found from the view later.
        root[0].setTag(null);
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
