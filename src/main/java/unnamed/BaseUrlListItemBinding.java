/*
 * Binds one base-URL list row. setEntry stores a UrlEntry and schedules a rebind, and
 * executeBindings then writes the entry's name and URL into the two text views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/base_url_list_item.xml (stands in for the data-binding compiler's output). */
public class BaseUrlListItemBinding extends ViewDataBinding {

    public final TextView name;
    public final TextView url;
    private UrlEntry entry;
    private boolean dirty;

    public BaseUrlListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Both views are looked up once, when the binding is built, and reused on every rebind.
        name = root.findViewById(R.id.tv_base_url_name);
        url = root.findViewById(R.id.tv_base_url);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setEntry(UrlEntry entry) {
        this.entry = entry;
        // Each new entry marks the binding dirty, so the texts change on the next rebind and not
        // at once.
        invalidateAll();
    }

    public UrlEntry getEntry() {
        return entry;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null entry clears both texts instead of leaving a recycled row's earlier values.
        name.setText(entry == null ? null : entry.getName());
        url.setText(entry == null ? null : entry.getUrl());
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
