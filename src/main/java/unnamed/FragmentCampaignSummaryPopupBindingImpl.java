/*
 * Renders the popup's item list by rebuilding the rows on every pass: executeBindings empties the
 * container and adds a new TextView for each CampaignSummaryItem. The list is not observed, so
 * changes made to it in place show only after setItems or invalidateAll.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import java.util.List;

/** The concrete binding of layout/fragment_campaign_summary_popup.xml that the data-binding mapper builds. */
public class FragmentCampaignSummaryPopupBindingImpl extends FragmentCampaignSummaryPopupBinding {

    private boolean dirty;

    public FragmentCampaignSummaryPopupBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItems(List<CampaignSummaryItem> items) {
        mItems = items;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any List value becomes the items, whatever the variableId, because the element type
        // cannot be checked at run time.
        if (value instanceof List) {
            //noinspection unchecked
            setItems((List<CampaignSummaryItem>) value);
            return true;
        }
        return false;
    }

    /** One line per summary item: its label and value. */
    @Override
    protected void executeBindings() {
        dirty = false;
        // Removing the old rows first stops them from piling up across passes; a null list leaves
        // the container empty.
        items.removeAllViews();
        if (mItems != null) {
            for (CampaignSummaryItem item : mItems) {
                TextView line = new TextView(items.getContext());
                // An item with label "Fee" and value "10" shows as "Fee: 10".
                line.setText(item.getLabel() + ": " + item.getValue());
                items.addView(line);
            }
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
