/*
 * Exposes a plate row's text and remove button as public fields for the code that uses this
 * binding; no variable is bound, so the scheduled pass only clears the dirty flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_plate.xml (stands in for the data-binding compiler's output). */
public class ItemPlateBinding extends ViewDataBinding {

    public final TextView plateText;
    public final View removeButton;

    private boolean dirty;

    public ItemPlateBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Looked up once here; findViewById yields null if the layout lacks the id.
        plateText = root.findViewById(R.id.plate_text);
        removeButton = root.findViewById(R.id.remove_button);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every id; nothing in this class writes to the plate views.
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
