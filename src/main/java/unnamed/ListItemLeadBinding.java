/*
 * Row binding for a lead menu entry. setItem stores the entry and marks the row dirty, and the
 * next pass writes into the title view a text chosen by the entry's concrete type.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/list_item_lead.xml (stands in for the data-binding compiler's output). */
public class ListItemLeadBinding extends ViewDataBinding {

    public final TextView title;

    /**
     * Kept between passes so that executeBindings reads the latest entry.
     */
    private LeadMenuEntry item;
    private boolean dirty;

    public ListItemLeadBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Looked up once; executeBindings writes only to this view.
        title = root.findViewById(R.id.lead_title);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The menu entry the row shows (layout variable "item", {@link AdapterFactory#ITEM_VARIABLE}). */
    public void setItem(LeadMenuEntry item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == AdapterFactory.ITEM_VARIABLE) {
            // The cast throws ClassCastException for a value that is not a LeadMenuEntry; null
            // passes the cast.
            setItem((LeadMenuEntry) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Other entry types, and null, leave the title with whatever text it already had.
        if (item instanceof MenuCategoryItem) {
            title.setText(((MenuCategoryItem) item).getType().title);
        } else if (item instanceof MenuLinkItem) {
            title.setText(((MenuLinkItem) item).getData().getTitle());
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
