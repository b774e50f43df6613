/*
 * Binding for a card row that looks up a title view and a motto view but binds no data. Its passes
 * only clear the dirty flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/list_item_special_card_list.xml (stands in for the data-binding compiler's output). */
public class ListItemSpecialCardListBinding extends ViewDataBinding {

    /**
     * executeBindings never writes to title or motto, so any text they show is set directly on
     * these views.
     */
    public final TextView title;
    public final TextView motto;
    private boolean dirty;

    public ListItemSpecialCardListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.special_card_title);
        motto = root.findViewById(R.id.special_card_motto);
        root.setTag(null);
        setRootTag(root);
        // Marks the row dirty so that one pass runs after the views are found.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable ids are accepted.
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
