/*
 * Abstract binding for the campaign summary popup. It finds the LinearLayout that receives one row
 * per item and keeps the item list that the subclass renders.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

import java.util.List;

/** Binding of layout/fragment_campaign_summary_popup.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCampaignSummaryPopupBinding extends ViewDataBinding {

    public final LinearLayout items;

    /**
     * Null until setItems; the list is held as passed, not copied.
     */
    protected List<CampaignSummaryItem> mItems;

    protected FragmentCampaignSummaryPopupBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        items = root.findViewById(R.id.campaign_summary_items);
    }

    public abstract void setItems(List<CampaignSummaryItem> items);
}
