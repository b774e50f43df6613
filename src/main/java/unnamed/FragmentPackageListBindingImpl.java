/*
 * Binds nothing and observes no fields for the package list layout, so setting the model matters
 * only for the tap handlers that the parent wires. setVariable accepts a PackageListViewModel
 * under any id and refuses anything else, null included, which leaves the current model unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_package_list.xml that the data-binding mapper builds. */
public class FragmentPackageListBindingImpl extends FragmentPackageListBinding {

    private boolean dirty;

    public FragmentPackageListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof PackageListViewModel) {
            setViewModel((PackageListViewModel) value);
            return true;
        }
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
