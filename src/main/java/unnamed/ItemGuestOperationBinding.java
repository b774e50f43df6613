/*
 * Shows one GuestOperation as an icon and a title. setItem, called directly or through setVariable
 * with the item id, stores the operation and schedules a rebind. executeBindings then resolves the
 * name with the root view's context and loads the icon as an image resource.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_guest_operation.xml (stands in for the data-binding compiler's output). */
public class ItemGuestOperationBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;

    /**
     * This is null until setItem runs. While it is null, executeBindings clears the dirty flag but
     * leaves the icon and title as they last were.
     */
    private GuestOperation item;
    private boolean dirty;

    public ItemGuestOperationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        icon = root.findViewById(R.id.guest_operation_icon);
        title = root.findViewById(R.id.guest_operation_title);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The operation the row shows (layout variable "item", {@link AdapterFactory#ITEM_VARIABLE}). */
    public void setItem(GuestOperation item) {
        this.item = item;
        invalidateAll();
    }

    public GuestOperation getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == AdapterFactory.ITEM_VARIABLE) {
            // The cast admits null, which leaves the views unchanged on the next bind, but a value
            // of any other type throws ClassCastException.
            setItem((GuestOperation) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (item != null) {
            title.setText(item.getName(getRoot().getContext()));
            icon.setImageResource(item.getIcon());
        }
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
