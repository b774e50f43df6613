package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_campaign_summary_popup.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCampaignSummaryPopupBinding extends ViewDataBinding {

    protected FragmentCampaignSummaryPopupBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
