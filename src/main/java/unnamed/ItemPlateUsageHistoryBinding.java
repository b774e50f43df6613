/*
 * Fills a usage history row from a UsageHistoryItem: setVariable stores the item under
 * AdapterFactory.ITEM_VARIABLE and calls invalidateAll, which schedules a pass where
 * executeBindings copies plate, date and description into the three text views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_plate_usage_history.xml (stands in for the data-binding compiler's output): its item, a use of the plate campaign. */
public class ItemPlateUsageHistoryBinding extends ViewDataBinding {

    public final TextView plateText;
    public final TextView dateText;
    public final TextView descriptionText;

    /**
     * Null until set; the first pass, scheduled by the constructor, finds it null and leaves the
     * texts alone.
     */
    private UsageHistoryItem item;
    private boolean dirty;

    public ItemPlateUsageHistoryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        plateText = root.findViewById(R.id.plate_text);
        dateText = root.findViewById(R.id.date_text);
        descriptionText = root.findViewById(R.id.description_text);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Both the id and the type must match; a null value or another id returns false and keeps
        // the old item.
        if (variableId == AdapterFactory.ITEM_VARIABLE && value instanceof UsageHistoryItem) {
            item = (UsageHistoryItem) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Lowered first, so hasPendingBindings reads false once this pass starts.
        dirty = false;
        if (item != null) {
            plateText.setText(item.getPlate());
            dateText.setText(item.getDate());
            descriptionText.setText(item.getDescription());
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
