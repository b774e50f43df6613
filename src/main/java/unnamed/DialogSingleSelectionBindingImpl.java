/*
 * A concrete single-selection binding whose only bound value is the description string; setting it
 * directly or through setVariable marks the binding dirty and requests a rebind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/dialog_single_selection.xml that the data-binding mapper builds. */
public class DialogSingleSelectionBindingImpl extends DialogSingleSelectionBinding {

    private boolean dirty;

    public DialogSingleSelectionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDescription(String description) {
        this.descriptionText = description;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is not checked: any String value becomes the description, and any other
        // type is refused.
        if (value instanceof String) {
            setDescription((String) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs on each rebind; a null description leaves the TextView empty.
        dirty = false;
        description.setText(descriptionText);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any reported field change marks the binding dirty and returns true.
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
}
